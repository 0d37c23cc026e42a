/*
 * Checks that a property lies within a closed interval whose lower bound is the first target and
 * upper bound the second, parsing all three by column type. Timestamp columns compare instants,
 * reading the event text with its own zone offset and the bounds with the offset given at
 * construction; varchar and boolean columns never match.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.core.utils.TimeUtil;
import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.utils.JsonUtils;

import java.math.BigDecimal;

import org.json.JSONObject;

@RuleInfo(description = "区间", name = "C06")
public class RANGERule extends PropertiesRule {
    /**
     * Zone offset used to read both bound times.
     */
    private final double zoneOffset;

    public RANGERule(JSONObject obj, double zoneOffset) {
        super(obj);
        this.zoneOffset = zoneOffset;
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        // Positions of the lower and upper bounds in the target list.
        int minNum = 0;
        int maxNum = 1;
        // Fewer than two targets gives false; any beyond the second are ignored.
        if (ftv.size() >= 2) {
            if ("integer".equals(columnType)) {
                int valueInteger = Integer.parseInt(value.toString());
                int minValue = Integer.parseInt(ftv.get(minNum).toString());
                int maxValue = Integer.parseInt(ftv.get(maxNum).toString());
                // Both ends are inclusive: with targets 10 and 20, values 10 and 20 pass and 21
                // fails; if the first target exceeds the second, nothing passes.
                return valueInteger >= minValue && valueInteger <= maxValue;
            }

            if ("bigint".equals(columnType)) {
                long valueLong = Long.parseLong(value.toString());
                long minValue = Long.parseLong(ftv.get(minNum).toString());
                long maxValue = Long.parseLong(ftv.get(maxNum).toString());
                return valueLong >= minValue && valueLong <= maxValue;
            }

            if ("double".equals(columnType)) {
                double valueDouble = Double.parseDouble(value.toString());
                double minValue = Double.parseDouble(ftv.get(minNum).toString());
                double maxValue = Double.parseDouble(ftv.get(maxNum).toString());
                return valueDouble >= minValue && valueDouble <= maxValue;
            }
            if ("decimal".equals(columnType)) {
                BigDecimal valueDecimal = (BigDecimal) value;
                BigDecimal minValue = BigDecimal.valueOf(Double.parseDouble(ftv.get(minNum).toString()));
                BigDecimal maxValue = BigDecimal.valueOf(Double.parseDouble(ftv.get(maxNum).toString()));
                // compareTo ignores scale, so 5.0 and 5.00 count as equal at a bound.
                return valueDecimal.compareTo(minValue) >= 0 && valueDecimal.compareTo(maxValue) <= 0;
            }
            if ("timestamp".equals(columnType)) {
                long time = JsonUtils.toTimestamp(value.toString(), data.get("#zone_offset"));
                long minValue = TimeUtil.getFormatDate(ftv.get(minNum).toString(), "yyyy-MM-dd HH:mm:ss", zoneOffset).getTime();
                long maxValue = TimeUtil.getFormatDate(ftv.get(maxNum).toString(), "yyyy-MM-dd HH:mm:ss", zoneOffset).getTime();
                // Any zero time, from the value or either bound, is treated as unreadable and
                // fails the check.
                return time != 0 && minValue != 0 && maxValue != 0 && time >= minValue && time <= maxValue;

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
