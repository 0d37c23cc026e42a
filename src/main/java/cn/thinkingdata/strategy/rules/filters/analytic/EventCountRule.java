/*
 * Decides whether a trigger condition is met once enough matching events have built up within the
 * trigger's period. when() first checks the current event against the trigger's property
 * condition. It then loads stored records for this task, trigger and rule over the period's time
 * range, sums the matching ones, may add the current event's own amount, and compares the total
 * with num. On success it deletes the counted records and, for type 0 triggers, marks the trigger
 * as fired; on failure it stores the current event for later calls. Subclasses change what each
 * event contributes, and how the total is compared, by overriding getPropertyCount,
 * isMeetCondition and getQuota.
 */
package cn.thinkingdata.strategy.rules.filters.analytic;

import android.text.TextUtils;
import android.util.Pair;

import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.trigger.TriggerRule;
import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.storage.db.EventDbManager;
import cn.thinkingdata.strategy.storage.db.EventRecord;
import cn.thinkingdata.strategy.utils.JsonUtils;
import cn.thinkingdata.strategy.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@RuleInfo(name = "A200", description = "总次数")
public class EventCountRule extends AbstractCountRule {

    public EventCountRule(JSONObject ruleJson, TriggerRule triggerRule) {
        super(ruleJson, triggerRule);
    }

    /**
     * Suffix for the debug log line; it is empty here because plain counting names no property.
     */
    public String getQuota() {
        return "";
    }

    /**
     * Each event counts as one here. A return of Double.MIN_VALUE is what when() treats as "no
     * amount" and then returns false.
     */
    public double getPropertyCount(RuleData properties) {
        return 1;
    }

    public boolean isMeetCondition(double realCount, double tarCount) {
        return realCount >= tarCount;
    }

    /**
     * Walks the records in the order queryEvents returns them. It sums value and collects the ids
     * of records whose name equals key and whose properties match. It stops at the first
     * non-matching record whose name is among the trigger's event names, so only the run before
     * that record counts. E.g. records [key 1, key 1, other trigger event, key 1] give 2.0 and two
     * ids.
     */
    private Pair<Double, List<String>> getEventCount(List<EventRecord> events, JSONObject eventProperties) {
        double eNum = 0;
        ArrayList<String> eventIds = new ArrayList<>();
        for (EventRecord event : events) {
            if (TextUtils.equals(event.eventName, this.key) && this.triggerRule.matchProperties(event.properties, eventProperties)) {
                eNum += event.value;
                eventIds.add(event.id + "");
            } else if (triggerRule.eventNames.contains(event.eventName)) {
                break;
            }
        }
        return new Pair<>(eNum, eventIds);
    }


    @When
    public boolean when(RuleData properties) {
        try {
            Period period = triggerRule.getPeriod();
            if (period == null) {
                return false;
            }
            // first tells whether the current properties pass; second holds the matched property
            // JSON, which is used both to filter stored records and as the saved properties.
            Pair<Boolean, JSONObject> condition = triggerRule.checkCondition(properties);
            if (!condition.first) {
                return false;
            }
            Pair<Long, Long> timeRange = period.getTimeRange();
            // Template whose task, trigger and rule ids scope the query; if the target isn't
            // reached, the same object is saved as the new record.
            EventRecord eventRecord = new EventRecord();
            eventRecord.taskName = triggerRule.task.taskName;
            eventRecord.triggerId = triggerRule.triggerId;
            eventRecord.taskId = triggerRule.task.taskId;
            eventRecord.ruleId = triggerRule.ruleId;

            Logger.debug("EventName：" + this.eventName + " Start ：" + JsonUtils.formatTime(timeRange.first) + " End ：" + JsonUtils.formatTime(timeRange.second));
            List<EventRecord> eventRecords = EventDbManager.getInstance().queryEvents(eventRecord, timeRange.first, timeRange.second);
            Pair<Double, List<String>> countPair = getEventCount(eventRecords, condition.second);
            double newCount = getPropertyCount(properties);
            // Sentinel meaning the amount could not be read; in that case nothing is counted or
            // saved.
            if (newCount == Double.MIN_VALUE) {
                return false;
            }
            double realCount = countPair.first;
            // The current event joins the total only when the property period allows it; otherwise
            // the comparison uses stored records alone.
            if (triggerRule.propertyPeriod != null && triggerRule.propertyPeriod.isAddProperty()) {
                realCount += newCount;
            }
            Logger.debug("EventName：" + this.eventName + getQuota() + " Trigger Count：" + realCount + " Target Count：" + this.num);
            if (isMeetCondition(realCount, this.num)) {       //条件满足
                List<String> eventIds = countPair.second;
                // Removes the counted records so they cannot count toward the next firing.
                EventDbManager.getInstance().deleteEvents(eventIds);
                // Only type 0 triggers are recorded as triggered, by trigger id and key.
                if (this.triggerRule.getType() == 0) {
                    EventDbManager.getInstance().markTriggered(this.triggerRule.getTriggerId(), this.key);
                }
                return true;
            } else {
                //保存事件到数据库中
                eventRecord.eventName = this.key;
                // Stores the current event's amount and matched properties so that later calls can
                // sum them.
                eventRecord.value = newCount;
                eventRecord.properties = condition.second.toString();
                EventDbManager.getInstance().saveEvent(eventRecord);
                return false;
            }
        } catch (Exception e) {
        }
        // Any exception during evaluation ends in false.
        return false;
    }

    @Then
    public void then(RuleData properties) {

    }

}
