/*
 * Checks that a numeric property is strictly greater than the rule's first target, parsing both by
 * column type; unlike the inclusive variants, timestamps are not handled and give false.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import java.math.BigDecimal;

import org.json.JSONObject;

@RuleInfo(description = "大于", name = "C03")
public class GTRule extends PropertiesRule {
    public GTRule(JSONObject obj) {
        super(obj);
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        // Only the first target is used; with none, or with varchar, boolean or timestamp columns,
        // the result is false.
        if (ftv.size() > 0) {
            if ("integer".equals(columnType)) {
                return Integer.parseInt(value.toString()) > Integer.parseInt(ftv.get(0).toString());
            }
            if ("bigint".equals(columnType)) {
                return Long.parseLong(value.toString()) > Long.parseLong(ftv.get(0).toString());
            }
            if ("double".equals(columnType)) {
                return Double.parseDouble(value.toString()) > Double.parseDouble(ftv.get(0).toString());
            }
            // The value must arrive as a BigDecimal, otherwise the cast throws and the base class
            // reports no match; for example 2.5 against target "2" is true.
            if ("decimal".equals(columnType)) {
                BigDecimal valueDecimal = (BigDecimal) value;
                BigDecimal result = BigDecimal.valueOf(Double.parseDouble(ftv.get(0).toString()));
                return valueDecimal.compareTo(result) > 0;
            }

        }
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
