/*
 * Matches a boolean column whose value reads as true, ignoring case; any other column type never
 * matches, and absent values are decided by the base class.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import org.json.JSONObject;

@RuleInfo(description = "为真", name = "C09")
public class BOOLEAN_TRUERule extends PropertiesRule {
    public BOOLEAN_TRUERule(JSONObject obj) {
        super(obj);
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        if (!"boolean".equals(columnType)) {
            return false;
        }
        // Only the text true passes, so "TRUE" matches while "1" or "yes" does not.
        return Boolean.parseBoolean(value.toString());
    }

    @Then
    public void then(RuleData data) {

    }

    @When
    public boolean when(RuleData data) {


        return isCondition(data);
    }
}
