/*
 * Tests whether a property equals any one of the rule's target values, comparing in a way chosen
 * by the column type. The base class fetches the value and calls executeWhen only when it is
 * present; parse errors thrown here are caught there and count as no match.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import android.text.TextUtils;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import java.math.BigDecimal;

import org.json.JSONObject;

@RuleInfo(description = "等于", name = "C00")
public class EQRule extends PropertiesRule {
    public EQRule(JSONObject obj) {
        super(obj);
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        // Timestamps and string arrays are compared by their text and are not parsed, so the same
        // instant written two ways does not match.
        if ("varchar".equals(columnType)
                || "timestamp".equals(columnType)
                || "array(varchar)".equals(columnType)) {
            String valueStr = value.toString();
            // Targets are ORed: the first equal one returns true, and an empty target list gives
            // false.
            for (Object v : ftv) {
                if (TextUtils.equals(valueStr, v.toString())) {
                    return true;
                }
            }

        } else if ("integer".equals(columnType)) {
            int valueInteger = Integer.parseInt(value.toString());
            for (Object v : ftv) {
                int integer = Integer.parseInt(v.toString());
                if (valueInteger == integer) {
                    return true;
                }
            }

        } else if ("bigint".equals(columnType)) {
            long valueLong = Long.parseLong(value.toString());
            for (Object v : ftv) {
                long result = Long.parseLong(v.toString());
                if (valueLong == result) {
                    return true;
                }
            }
        } else if ("double".equals(columnType)) {
            double valueDouble = Double.parseDouble(value.toString());
            for (Object v : ftv) {
                double result = Double.parseDouble(v.toString());
                if (valueDouble == result) {
                    return true;
                }
            }
        } else if ("decimal".equals(columnType)) {
            // The value must already be a BigDecimal; targets go through a double, and compareTo
            // ignores scale, so 1.50 equals a target of 1.5.
            BigDecimal valueDecimal = (BigDecimal) value;
            for (Object v : ftv) {
                BigDecimal result = BigDecimal.valueOf(Double.parseDouble(v.toString()));
                if (valueDecimal.compareTo(result) == 0) {
                    return true;
                }
            }
        } else if ("boolean".equals(columnType)) {
            // Any text other than true reads as false, so a value of "abc" matches a target of
            // false.
            boolean valueBoolean = Boolean.parseBoolean(value.toString());
            for (Object v : ftv) {
                boolean result = Boolean.parseBoolean(v.toString());
                if (valueBoolean == result) {
                    return true;
                }
            }
        }
        // Unknown column types and the case where no target matches both end here.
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
