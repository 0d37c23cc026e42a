/*
 * Matches a varchar property that contains any target value as a substring; other column types
 * never match.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import org.json.JSONObject;

@RuleInfo(description = "包括", name = "C07")
public class INCLUDERule extends PropertiesRule {
    public INCLUDERule(JSONObject obj) {
        super(obj);
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        if ("varchar".equals(columnType)) {
            String valueStr = value.toString();
            for (Object v : ftv) {
                // Case-sensitive: "hello" matches target "ell" but not "ELL", and an empty target
                // matches every string.
                if (valueStr.contains(v.toString())) {
                    return true;
                }
            }
        }
        // No targets, or no target found, gives false.
        return false;
    }

    @Then
    public void then(RuleData data) {

    }

    @When
    public boolean when(RuleData data) {

        return isCondition(data);
    }
}
