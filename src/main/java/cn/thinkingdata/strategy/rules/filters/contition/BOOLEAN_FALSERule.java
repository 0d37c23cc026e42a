/*
 * Matches a boolean column whose value is not the text true; absent values are decided by the base
 * class before this runs.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import org.json.JSONObject;

@RuleInfo(description = "为假", name = "C10")
public class BOOLEAN_FALSERule extends PropertiesRule {
    public BOOLEAN_FALSERule(JSONObject obj) {
        super(obj);
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        if (!"boolean".equals(columnType)) {
            return false;
        }
        // parseBoolean accepts only true, ignoring case, so values like "0" or "no" count as false
        // and match.
        return !Boolean.parseBoolean(value.toString());
    }

    @Then
    public void then(RuleData data) {

    }

    @When
    public boolean when(RuleData data) {


        return isCondition(data);
    }
}
