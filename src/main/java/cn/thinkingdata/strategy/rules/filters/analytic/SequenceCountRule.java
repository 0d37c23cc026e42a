/*
 * Count rule for event sequences whose when() always returns false, so its condition is never met;
 * it carries only the shared count settings.
 */
package cn.thinkingdata.strategy.rules.filters.analytic;

import cn.thinkingdata.strategy.core.trigger.TriggerRule;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import org.json.JSONObject;

public class SequenceCountRule extends AbstractCountRule {
    public SequenceCountRule(JSONObject ruleJson, TriggerRule triggerRule) {
        super(ruleJson, triggerRule);
    }

    @When
    public boolean when(RuleData properties) {
        return false;
    }
}
