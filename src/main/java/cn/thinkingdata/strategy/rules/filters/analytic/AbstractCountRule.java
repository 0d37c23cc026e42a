/*
 * Holds the settings shared by count-based rules: the counted event key, an event name used only
 * in logs, and a target number, all read from the rule JSON, plus the owning trigger rule.
 */
package cn.thinkingdata.strategy.rules.filters.analytic;

import cn.thinkingdata.strategy.core.trigger.TriggerRule;

import org.json.JSONObject;

public class AbstractCountRule {

	protected String key;
	protected String eventName;
	protected int num;

	protected final TriggerRule triggerRule;

	public AbstractCountRule(JSONObject ruleJson, TriggerRule triggerRule) {
		this.triggerRule = triggerRule;
		try {
			this.key = ruleJson.optString("key");
			this.eventName = ruleJson.optString("eventName");
			this.num = ruleJson.optInt("num");
		} catch (Exception e) {
		}
	}
}
