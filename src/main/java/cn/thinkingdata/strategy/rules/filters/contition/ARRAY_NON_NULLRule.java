/*
 * Rule C19: when() delegates to the inherited isCondition, and executeWhen accepts whatever value
 * it receives, regardless of type or content.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import org.json.JSONObject;

/**
 * name C19
 * 数组元素-判断属性是否为不空
 * 有值
 */
@RuleInfo(name = "C19", description = "有值")
public class ARRAY_NON_NULLRule extends PropertiesRule {

    public ARRAY_NON_NULLRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @When
    public boolean when(RuleData properties) {
        return isCondition(properties);
    }

    @Then
    public void then(RuleData properties) {

    }

    @Override
    public boolean executeWhen(Object value, RuleData properties) {
        return true;
    }
}
