/*
 * Rule C23: the inverse of C22, matching only when no row of the array-of-objects property
 * satisfies the nested rule; row parsing and rule building come from the parent.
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
 * name C23
 * 数组对象-无对象满足规则
 * 没有对象满足
 */
@RuleInfo(name = "C23", description = "没有对象满足")
public class ARRAY_ROW_NONE_EXISTRule extends ARRAY_ROW_EXIST_INCLUDERule {

    public ARRAY_ROW_NONE_EXISTRule(JSONObject ruleJson, double zoneOffset) {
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
     * Returns false at the first passing row; an empty list gives true and a null rule gives
     * false.
     */
    @Override
    public boolean isRowTypeCondition(CompositeRule rule, List<RuleData> properties, Object zoneOffset) {
        if (rule == null) {
            return false;
        }
        for (RuleData property : properties) {
            property.put("#zone_offset", zoneOffset);
            if (rule.evaluate(property)) {
                return false;
            }
        }
        return true;
    }
}
