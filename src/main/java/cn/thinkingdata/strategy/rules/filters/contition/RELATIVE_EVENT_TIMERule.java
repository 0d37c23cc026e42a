/*
 * Filter condition that checks a timestamp property against a window anchored at the event's own
 * #time rather than at the clock. For the that_day, that_week and that_month scopes, a helper
 * returns a pair of period start and length in days, and the value must fall in the half-open span
 * starting there. For the range scope, the two ftv offsets, scaled by the unit from timeUnit,
 * bound an inclusive window around the exact event time. Every anchor comes from
 * getTargetTimeStamp, which falls back to the current time when #time cannot be parsed.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import android.text.TextUtils;
import android.util.Pair;

import cn.thinkingdata.strategy.core.period.PeriodUtils;
import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.utils.JsonUtils;
import cn.thinkingdata.strategy.utils.TimeUtils;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 相对事件时间
 */
@RuleInfo(name = "C14", description = "相对事件时间")
public class RELATIVE_EVENT_TIMERule extends PropertiesRule {

    public RELATIVE_EVENT_TIMERule(JSONObject ruleJson) {
        super(ruleJson);
    }

    /**
     * 获取事件当天0点的时间戳及天数
     */
    private Pair<Long, Integer> getDayTimeStamp(RuleData ruleData) {
        // Gives midnight of the event's day in the default time zone, paired with a length of one
        // day.
        Calendar tagCalendar = Calendar.getInstance();
        tagCalendar.setTimeInMillis(getTargetTimeStamp(ruleData));
        tagCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tagCalendar.set(Calendar.MINUTE, 0);
        tagCalendar.set(Calendar.SECOND, 0);
        tagCalendar.set(Calendar.MILLISECOND, 0);

        return new Pair(tagCalendar.getTimeInMillis(), 1);
    }

    private int getMillis() {
        int dateType = PeriodUtils.parseTimeUnit(ruleJson.optString("timeUnit"));
        // 1: 天, 4: 小时, 5: 分钟
        switch (dateType) {
            // Unit code 0 and any unlisted code yield 0, so in range mode both bounds collapse to
            // the event time itself and only an exact match passes.
            case 0:
                return 0;
            case 1:
                return 86400000;
            case 4:
                return 3600000;
            case 5:
                return 60000;
            default:
                return 0;
        }
    }

    private Pair<Long, Integer> getMonthTimeStamp(RuleData ruleData) {
        Calendar tagCalendar = Calendar.getInstance();
        tagCalendar.setTimeInMillis(getTargetTimeStamp(ruleData));
        // Moving to day 1 first makes getActualMaximum report the length of this same month, for
        // example 30 for April or 29 for February in a leap year.
        tagCalendar.set(Calendar.DAY_OF_MONTH, 1);
        tagCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tagCalendar.set(Calendar.MINUTE, 0);
        tagCalendar.set(Calendar.SECOND, 0);
        tagCalendar.set(Calendar.MILLISECOND, 0);
        long tagTimestamp = tagCalendar.getTimeInMillis();
        int maxDay;
        maxDay = tagCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return new Pair(tagTimestamp, maxDay);

    }

    /**
     * Parses #time with the event's zone offset. Any exception is printed and the current time is
     * used instead, so an unparseable #time anchors every window to now.
     */
    private long getTargetTimeStamp(RuleData ruleData) {
        try {
            return JsonUtils.toTimestamp(ruleData.getProperty("#time"), ruleData.getProperty("#zone_offset"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TimeUtils.currentTimeMillis();
    }

    /**
     * 本周
     */
    private Pair<Long, Integer> getWeekTimeStamp(RuleData ruleData) {

        Calendar tagCalendar = Calendar.getInstance();
        // DAY_OF_WEEK counts Sunday as 1, so a Wednesday (4) steps back 3 days to Sunday before
        // the clock fields are cleared; the span is then 7 days.
        tagCalendar.setTimeInMillis(getTargetTimeStamp(ruleData));
        //每周第一天为周日
        int day_of_week = tagCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        //退回到本周第一天
        tagCalendar.add(Calendar.DAY_OF_MONTH, -day_of_week);
        tagCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tagCalendar.set(Calendar.MINUTE, 0);
        tagCalendar.set(Calendar.SECOND, 0);
        tagCalendar.set(Calendar.MILLISECOND, 0);

        return new Pair(tagCalendar.getTimeInMillis(), 7);
    }

    @Override
    public boolean executeWhen(Object val, RuleData ruleData) {

        String type = columnType;
        if ("timestamp".equals(type)) {
            // The property value is converted with the same #zone_offset as the anchor taken from
            // #time.
            long oldTimestamp = JsonUtils.toTimestamp(val.toString(), ruleData.getProperty("#zone_offset"));

            String scope = ruleJson.optString("timeRelative");

            //根据已选择区间计算目标时间戳和天数
            Pair<Long, Integer> pair = null;
            if (TextUtils.equals(scope, "that_day")) {
                //时间戳为当天0点
                pair = getDayTimeStamp(ruleData);
            } else if (TextUtils.equals(scope, "that_week")) {
                //时间戳为当周0点
                pair = getWeekTimeStamp(ruleData);
            } else if (TextUtils.equals(scope, "that_month")) {
                //时间戳为当月0点
                pair = getMonthTimeStamp(ruleData);
            }

            // Range mode ignores pair and needs exactly two offsets; any other count falls through
            // to false.
            if (TextUtils.equals(scope, "range")) {
                if (ftv.size() == 2) {
                    // Anchored on the exact event time, not on midnight. For example, with
                    // timeUnit in hours and offsets [-2, 0], the rule accepts values from two
                    // hours before the event up to the event itself, both ends inclusive.
                    long tagTimestamp = getTargetTimeStamp(ruleData);

                    int dayMin, dayMax;
                    dayMin = Integer.parseInt(ftv.get(0).toString());
                    dayMax = Integer.parseInt(ftv.get(1).toString());

                    long millis = getMillis();
                    // dayMin is an int but millis is a long, so the product is computed in long
                    // arithmetic.
                    long minTimestamp = tagTimestamp + dayMin * millis;
                    long maxTimestamp = tagTimestamp + dayMax * millis;
                    if (oldTimestamp >= minTimestamp && oldTimestamp <= maxTimestamp) {
                        return true;
                    }

                }

            } else {
                // An unrecognised scope leaves pair null and the rule fails. Otherwise the window
                // is [start, start + days × 86400000); for a 30-day month it spans 30 × 86400000
                // ms from midnight on the first.
                if (pair != null) {
                    long tagTimestamp = pair.first;
                    long maxTimestamp = tagTimestamp + (pair.second * 86400000L);
                    if (oldTimestamp >= pair.first && oldTimestamp < maxTimestamp) {
                        return true;
                    }
                }
            }

            return false;
        }
        // Non-timestamp columns are never matched.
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
