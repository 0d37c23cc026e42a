/*
 * Filter condition for "does not contain" on varchar properties. executeWhen is true when the
 * value contains none of the substrings listed in ftv, and the annotated when method delegates to
 * the inherited isCondition.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import org.json.JSONObject;

/**
 * 不包括
 */
@RuleInfo(name = "C08", description = "不包括")
public class UN_INCLUDERule extends PropertiesRule {

    public UN_INCLUDERule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @Override
    public boolean executeWhen(Object val, RuleData ruleData) {

        String type = columnType;
        if ("varchar".equals(type)) {
            String eleVal = val.toString();//eleVal 属性值

            boolean tag = false;
            for (Object likeVal : ftv) {
                // This is a case-sensitive substring test. An empty candidate is contained in
                // every string, so it makes the rule false, while an empty ftv makes it true.
                if (eleVal.contains(likeVal.toString())) {
                    tag = true;
                    break;
                }
            }
            return !tag;
        }
        // Non-varchar columns give false.
        return false;
    }


    @When
    public boolean when(RuleData ruleData) {
        return isCondition(ruleData);
    }

    @Then
    public void then(RuleData ruleData) {
    }
}
