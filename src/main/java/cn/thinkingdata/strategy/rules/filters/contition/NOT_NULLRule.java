/*
 * Matches whenever the property is present, whatever its value; when it is absent, the base class
 * still passes it if the column name contains a #.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import org.json.JSONObject;

@RuleInfo(description = "有值", name = "C04")
public class NOT_NULLRule extends PropertiesRule {
    public NOT_NULLRule(JSONObject obj) {
        super(obj);
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        // Reached only for non-null values, so presence alone decides.
        return true;
    }

    @Then
    public void then(RuleData data) {

    }

    @When
    public boolean when(RuleData data) {

        return isCondition(data);
    }

}
