/*
 * Matches when the property is absent from the rule data; it overrides when to skip the base
 * class, whose null handling would otherwise judge absent values by the preset-column rule.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.utils.Logger;

import org.json.JSONObject;

@RuleInfo(description = "无值", name = "C05")
public class NULLRule extends PropertiesRule {
    public NULLRule(JSONObject obj) {
        super(obj);
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        // Not consulted by when below, which reads the value itself.
        return false;
    }

    @Then
    public void then(RuleData data) {

    }

    @When
    public boolean when(RuleData data) {
        try {
            Object value = data.get(columnName);
            // No preset-column exception here: an absent # column also counts as null and matches.
            boolean result = value == null;
            Logger.log("CalcuSymbol：" + symbol
                    + " ColumnName：" + columnName
                    + " Value：" + value
                    + " Ftv:" + ftv.toString()
                    + " Result：" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
