/*
 * Rule C18: matches when the property named columnName is absent or null in the event data. Unlike
 * its sibling rules, it reads the value itself in when() instead of going through isCondition. It
 * logs the symbol, column, value and ftv together with the result.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.utils.Logger;

import org.json.JSONObject;

/**
 * name C18
 * 数组元素-判断属性是否为空
 * 无值
 */
@RuleInfo(name = "C18", description = "无值")
public class ARRAY_NULLRule extends PropertiesRule {

    public ARRAY_NULLRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @When
    public boolean when(RuleData properties) {
        try {
            Object value = properties.get(columnName);
            // Any non-null value, including an empty array, fails.
            boolean result = value == null;
            Logger.debug("CalcuSymbol：" + symbol + " ColumnName：" + columnName + " Value：" + value + " Ftv:" + ftv.toString() + " Result：" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Then
    public void then(RuleData properties) {

    }

    @Override
    public boolean executeWhen(Object value, RuleData properties) {
        return false;
    }
}
