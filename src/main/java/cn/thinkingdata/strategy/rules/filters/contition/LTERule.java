/*
 * Checks that a property is at most the rule's first target, parsing both sides by column type;
 * later targets are ignored. For timestamps, the event text is converted with its own zone offset
 * and the target text with the offset supplied when the rule was built.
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

@RuleInfo(description = "小于等于", name = "C020")
public class LTERule extends PropertiesRule {
    /**
     * Zone offset applied when parsing the target time in yyyy-MM-dd HH:mm:ss form.
     */
    private final double zoneOffset;

    public LTERule(JSONObject obj, double zoneOffset) {
        super(obj);
        this.zoneOffset = zoneOffset;
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        // Returns false for an empty target list and for varchar or boolean columns, which have no
        // branch.
        if (ftv.size() > 0) {
            if ("integer".equals(columnType)) {
                return Integer.parseInt(value.toString()) <= Integer.parseInt(ftv.get(0).toString());
            }
            if ("bigint".equals(columnType)) {
                return Long.parseLong(value.toString()) <= Long.parseLong(ftv.get(0).toString());
            }
            if ("double".equals(columnType)) {
                return Double.parseDouble(value.toString()) <= Double.parseDouble(ftv.get(0).toString());

            }
            if ("decimal".equals(columnType)) {
                BigDecimal valueDecimal = (BigDecimal) value;
                BigDecimal result = BigDecimal.valueOf(Double.parseDouble(ftv.get(0).toString()));
                // compareTo ignores scale, so a value of 3.00 against target 3 passes.
                return valueDecimal.compareTo(result) <= 0;

            }
            if ("timestamp".equals(columnType)) {
                long time = JsonUtils.toTimestamp(value.toString(), data.get("#zone_offset"));
                long ftvTime = TimeUtil.getFormatDate(ftv.get(0).toString(), "yyyy-MM-dd HH:mm:ss", zoneOffset).getTime();
                // A zero time on either side is treated as unreadable and fails the check.
                return time != 0 && ftvTime != 0 && time <= ftvTime;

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
