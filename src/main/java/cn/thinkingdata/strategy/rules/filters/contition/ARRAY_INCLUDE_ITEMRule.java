/*
 * Rule C15: matches when a string-array property contains at least one of the configured ftv
 * values. when() delegates to the inherited isCondition. executeWhen accepts only columnType
 * "array(varchar)" and converts the value to a string list.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * name C15
 * 数组元素-判断是否包含某元素
 * 包含元素
 */
@RuleInfo(name = "C15", description = "存在元素")
public class ARRAY_INCLUDE_ITEMRule extends PropertiesRule {

    public ARRAY_INCLUDE_ITEMRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @When
    public boolean when(RuleData properties) {
        return isCondition(properties);
    }

    @Then
    public void then(RuleData properties) {

    }

    /**
     * Each ftv entry is compared by its toString, e.g. ftv [1,"a"] against ["x","1"] matches. An
     * empty ftv gives false. C16 inverts this.
     */
    public boolean isArrayVarCondition(List<String> arrayValue) {
        for (Object obj : ftv) {
            if (arrayValue.contains(obj.toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean executeWhen(Object value, RuleData properties) {
        // Any other column type gives false.
        if ("array(varchar)".equals(this.columnType)) {
            return isArrayVarCondition(JsonUtils.toList(value));
        }
        return false;
    }
}
