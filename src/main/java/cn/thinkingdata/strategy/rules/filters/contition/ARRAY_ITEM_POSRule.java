/*
 * Rule C17: tests the element at a given position of a string array against a nested condition.
 * ftv must hold exactly three entries: a position, an operator symbol and a JSON array string of
 * comparison values. executeWhen picks the element and builds a single-column varchar rule from
 * the symbol and values. It creates that rule through RuleFactory with the stored zone offset and
 * evaluates it alone in a UnitRuleGroup against a one-entry RuleData.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.rules.filters.factory.RuleFactory;
import cn.thinkingdata.strategy.rules.support.composite.UnitRuleGroup;
import cn.thinkingdata.strategy.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * name C17
 * 数组元素-判断某一位置元素是否满足条件
 * 元素位置
 */
@RuleInfo(name = "C17", description = "元素位置")
public class ARRAY_ITEM_POSRule extends PropertiesRule {
    /**
     * Synthetic column name that ties the picked element to the nested rule.
     */
    private final static String ARRAY_COLUM_NAME = "array_column_name";
    private final double zoneOffset;

    public ARRAY_ITEM_POSRule(JSONObject ruleJson, double zoneOffset) {
        super(ruleJson);
        this.zoneOffset = zoneOffset;
    }

    @When
    public boolean when(RuleData properties) {
        return isCondition(properties);
    }

    @Then
    public void then(RuleData properties) {

    }

    @Override
    public boolean executeWhen(Object value, RuleData properties) {
        if ("array(varchar)".equals(columnType)) {
            if (ftv.size() == 3) {
                //pos可正可负
                int pos = Integer.parseInt(ftv.get(0).toString());
                // Positive positions count from 1 at the start, negative ones from the end; 0
                // matches nothing.
                if (pos == 0) {
                    return false;
                }
                ArrayList<String> arrayValues = JsonUtils.toList(value);
                // E.g. pos -1 on ["a","b","c"] passes since 3 ≥ 1 and picks index 3 + (-1) = 2,
                // "c"; pos 4 fails here.
                if (arrayValues.size() < Math.abs(pos)) {
                    return false;
                }
                String posItemStr = "";
                if (pos >= 1) {
                    posItemStr = arrayValues.get(pos - 1);
                } else {
                    posItemStr = arrayValues.get(arrayValues.size() + pos);
                }
                RuleData posProperties = new RuleData();
                posProperties.put(ARRAY_COLUM_NAME, posItemStr);
                String symbol = (String) ftv.get(1);
                JSONObject itemRuleJson = null;
                JSONArray itemRuleJsonArray = null;
                try {
                    // ftv[2] must be a JSON array string; if it fails to parse, the rule returns
                    // false.
                    itemRuleJsonArray = new JSONArray((String) ftv.get(2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (itemRuleJsonArray == null) {
                    return false;
                }
                // Gives the nested rule the same shape as a top-level condition JSON so the
                // factory can build it.
                JSONObject ruleObject = new JSONObject();
                try {
                    ruleObject.put("calcuSymbol", symbol);
                    ruleObject.put("columnName", ARRAY_COLUM_NAME);
                    ruleObject.put("columnType", "varchar");
                    ruleObject.put("ftv", itemRuleJsonArray);
                    itemRuleJson = ruleObject;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (itemRuleJson == null) {
                    return false;
                }

                // Null means the factory produced no rule for the symbol.
                Object itemCondition = RuleFactory.createFilterRule(itemRuleJson, this.zoneOffset);
                if (itemCondition == null) {
                    return false;
                }
                UnitRuleGroup group = new UnitRuleGroup();
                group.addRule(itemCondition);
                return group.evaluate(posProperties);
            }
        }
        return false;
    }
}
