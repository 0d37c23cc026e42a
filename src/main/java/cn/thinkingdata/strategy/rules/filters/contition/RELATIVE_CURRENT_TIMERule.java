/*
 * Filter condition that checks a timestamp property against a window anchored at midnight of the
 * current day, in the default time zone. executeWhen converts the property value using the event's
 * #zone_offset, gets that midnight from getTargetTimeStamp, and compares the two using the one or
 * two day offsets held in the inherited ftv. The annotated when method hands the check to the
 * inherited isCondition.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.utils.JsonUtils;
import cn.thinkingdata.strategy.utils.TimeUtils;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 相对当前时间
 */
@RuleInfo(name = "C13", description = "相对当前时间")
public class RELATIVE_CURRENT_TIMERule extends PropertiesRule {

    public RELATIVE_CURRENT_TIMERule(JSONObject ruleJson) {
        super(ruleJson);
    }

    /**
     * 获取当天0点的时间戳
     */
    private long getTargetTimeStamp(RuleData ruleData) {

        // The anchor is TimeUtils.currentTimeMillis rather than the event's own time, truncated to
        // 00:00:00.000 in the default time zone.
        Calendar tagCalendar = Calendar.getInstance();
        tagCalendar.setTimeInMillis(TimeUtils.currentTimeMillis());
        tagCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tagCalendar.set(Calendar.MINUTE, 0);
        tagCalendar.set(Calendar.SECOND, 0);
        tagCalendar.set(Calendar.MILLISECOND, 0);

        return tagCalendar.getTimeInMillis();
    }

    @Override
    public boolean executeWhen(Object val, RuleData ruleData) {

        String type = columnType;
        if ("timestamp".equals(type)) {
            long oldTimestamp = JsonUtils.toTimestamp(val.toString(), ruleData.getProperty("#zone_offset"));

            long tagTimestamp = getTargetTimeStamp(ruleData);
            // With one offset N, the rule is true when the value is at or before midnight minus N
            // days; for example, N = 3 keeps only values no later than 00:00 three days ago.
            if (ftv.size() == 1) {
                return oldTimestamp <= tagTimestamp - (Integer.parseInt(ftv.get(0).toString()) * 86400000L);
            } else if (ftv.size() == 2) {
                // Two offsets form a half-open window [midnight + min days, midnight + (max + 1)
                // days). For example, [-7, -1] covers the seven whole days before today and
                // excludes today itself.
                int dayMin = Integer.parseInt(ftv.get(0).toString());
                long dayMinTime = dayMin * 86400000L;
                long dayMaxTime = (Integer.parseInt(ftv.get(1).toString()) + 1) * 86400000L;
                if (oldTimestamp >= tagTimestamp + dayMinTime
                        && oldTimestamp < tagTimestamp + dayMaxTime) {
                    return true;
                }
            }
        }
        // Non-timestamp columns, and any other number of offsets, give false.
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
