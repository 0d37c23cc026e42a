/*
 * Rule C16: the negation of C15, matching when the string array contains none of the ftv values.
 * The parent's executeWhen still limits it to "array(varchar)" columns, so other types give false.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import java.util.List;

import org.json.JSONObject;

/**
 * name C16
 * 数组元素-判断是否不包含某元素
 * 不包含元素
 */
@RuleInfo(name = "C16", description = "不存在元素")
public class ARRAY_UN_INCLUDE_ITEMRule extends ARRAY_INCLUDE_ITEMRule {

    public ARRAY_UN_INCLUDE_ITEMRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @Override
    @When
    public boolean when(RuleData properties) {
        return isCondition(properties);
    }

    @Override
    @Then
    public void then(RuleData properties) {

    }

    @Override
    public boolean isArrayVarCondition(List<String> arrayValue) {
        for (Object obj : ftv) {
            if (arrayValue.contains(obj.toString())) {
                return false;
            }
        }
        return true;
    }

}
