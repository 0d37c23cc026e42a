/*
 * Filter condition for "not equal" that is true only when the property value equals none of the
 * candidate values in the inherited ftv. executeWhen parses both sides according to the inherited
 * columnType, so numeric columns are compared as numbers and varchar columns as text. The
 * annotated when method delegates to the inherited isCondition.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import android.text.TextUtils;

import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 不等于
 */
@RuleInfo(name = "C01", description = "不等于")
public class UN_EQRule extends PropertiesRule {

    public UN_EQRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @Override
    public boolean executeWhen(Object val, RuleData ruleData) {
        String type = columnType;
        if ("varchar".equals(type)) {
            String eleVal = val.toString();//eleVal 属性值

            // The first match ends the scan. With an empty ftv no match is possible, so the result
            // is true for every supported type.
            boolean tag = false;
            for (Object neqVal : ftv) {
                if (TextUtils.equals(eleVal, neqVal.toString())) {
                    tag = true;
                    break;
                }
            }
            return !tag;
        } else if ("integer".equals(type)) {
            // Both sides are parsed on every call; a non-numeric value or candidate throws
            // NumberFormatException instead of returning false.
            int eleVal = Integer.parseInt(val.toString());

            boolean tag = false;
            for (Object neqVal : ftv) {
                if (eleVal == Integer.parseInt(neqVal.toString())) {
                    tag = true;
                    break;
                }
            }
            return !tag;
        } else if ("bigint".equals(type)) {
            long eleVal = Long.parseLong(val.toString());

            boolean tag = false;
            for (Object neqVal : ftv) {
                if (eleVal == Long.parseLong(neqVal.toString())) {
                    tag = true;
                    break;
                }
            }
            return !tag;
        } else if ("double".equals(type)) {
            double eleVal = Double.parseDouble(val.toString());

            boolean tag = false;
            for (Object neqVal : ftv) {
                // Uses exact double equality after parsing, so "1" and "1.0" count as equal.
                if (eleVal == Double.parseDouble(neqVal.toString())) {
                    tag = true;
                    break;
                }
            }
            return !tag;
        } else if ("decimal".equals(type)) {
            // The value must already be a BigDecimal, or the cast throws ClassCastException.
            // Candidates pass through double, and compareTo ignores scale, so 1.50 equals "1.5".
            BigDecimal eleVal = (BigDecimal) val;

            boolean tag = false;
            for (Object neqVal : ftv) {
                if (eleVal.compareTo(BigDecimal.valueOf(Double.parseDouble(neqVal.toString()))) == 0) {
                    tag = true;
                    break;
                }
            }
            return !tag;
        }

        // Any other column type gives false.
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
