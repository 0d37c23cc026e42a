/*
 * Rule C24: reuses C22's row parsing and nested rule building, but requires every row to satisfy
 * the rule.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;

import java.util.List;

import org.json.JSONObject;

/**
 * name C24
 * 数组对象-全部对象满足规则
 * 全部对象满足
 */
@RuleInfo(name = "C24", description = "全部对象满足")
public class ARRAY_ROW_ALL_INCLUDERule extends ARRAY_ROW_EXIST_INCLUDERule {

    public ARRAY_ROW_ALL_INCLUDERule(JSONObject ruleJson, double zoneOffset) {
        super(ruleJson, zoneOffset);
    }

    @Override
    @When
    public boolean when(RuleData properties) {
        return isCondition(properties);
    }

    @Override
    @Then
    public void then(RuleData properties) {

    }

    /**
     * Tags each row with the event's zone offset before evaluating it; the first failing row
     * returns false. An empty row list gives true, while a null rule gives false.
     */
    @Override
    public boolean isRowTypeCondition(CompositeRule rule, List<RuleData> properties, Object zoneOffset) {
        if (rule == null) {
            return false;
        }
        for (RuleData property : properties) {
            property.put("#zone_offset", zoneOffset);
            if (!rule.evaluate(property)) {
                return false;
            }
        }
        return true;
    }
}
