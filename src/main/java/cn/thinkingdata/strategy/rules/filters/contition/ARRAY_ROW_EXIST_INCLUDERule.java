/*
 * Rule C22: matches when at least one object in an array-of-objects property satisfies a nested
 * composite rule. executeWhen turns the value into a list of RuleData rows. It rewrites nested
 * column names of the form "parent.child" to "child" so they address fields of a row. It then
 * builds a CompositeRule from the rule JSON's relation and filts and calls isRowTypeCondition,
 * which C23 and C24 override for their none and all variants.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;
import cn.thinkingdata.strategy.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * name C22
 * 数组对象-有对象满足规则
 * 存在对象满足
 */
@RuleInfo(name = "C22", description = "存在对象满足")
public class ARRAY_ROW_EXIST_INCLUDERule extends PropertiesRule {
    /**
     * Offset passed to buildCompositeRule for the nested filters.
     */
    private final double zoneOffset;

    public ARRAY_ROW_EXIST_INCLUDERule(JSONObject ruleJson, double zoneOffset) {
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
        // Only the "array_row" column type is handled; any other type returns false.
        if ("array_row".equals(columnType)) {
            ArrayList<RuleData> arrayValue = new ArrayList<>();
            // The value may arrive as a JSONArray, a List, a JSONObject array or a single
            // JSONObject; non-object elements and null array entries are dropped.
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    Object valueObject = array.opt(i);
                    if (valueObject instanceof JSONObject) {
                        arrayValue.add(JsonUtils.toRuleData((JSONObject) valueObject));
                    }
                }
            } else if (value instanceof List) {
                List<Object> array = (List<Object>) value;
                for (Object item : array) {
                    if (item instanceof JSONObject) {
                        arrayValue.add(JsonUtils.toRuleData((JSONObject) item));
                    }
                }
            } else if (value instanceof JSONObject[]) {
                for (Object item : (JSONObject[]) value) {
                    if (item != null) {
                        arrayValue.add(JsonUtils.toRuleData((JSONObject) item));
                    }
                }
            } else if (value instanceof JSONObject) {
                arrayValue.add(JsonUtils.toRuleData((JSONObject) value));
            }
            JSONArray rows;
            try {
                // relation combines the groups in filts; each group carries its own filts list of
                // conditions.
                int relation = this.ruleJson.optInt("relation");

                rows = this.ruleJson.optJSONArray("filts");
                if (rows != null && rows.length() > 0) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject jsonObject = rows.optJSONObject(i);
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.optJSONArray("filts");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject ftvObj = jsonArray.optJSONObject(j);
                                    if (ftvObj != null) {
                                        String columnName = ftvObj.optString("columnName");
                                        // E.g. "items.price" becomes "price", while names with
                                        // more than one dot are left as they are. The rename is
                                        // written into the JSON held by ruleJson, so it stays in
                                        // place for later calls.
                                        if (columnName.contains(".")) {
                                            String[] arr = columnName.split("\\.");
                                            if (arr.length == 2) {
                                                ftvObj.put("columnName", arr[1]);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    CompositeRule rule = JsonUtils.buildCompositeRule(relation, rows, zoneOffset);
                    // The event's own "#zone_offset" value is copied onto each row. When filts is
                    // missing or empty, or anything throws, the result is false.
                    return isRowTypeCondition(rule, arrayValue, properties.get("#zone_offset"));
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one row passes; an empty list or a null rule gives false. Each row
     * gets "#zone_offset" set before it is evaluated.
     */
    public boolean isRowTypeCondition(CompositeRule rule, List<RuleData> properties, Object zoneOffset) {
        if (rule == null) {
            return false;
        }
        for (RuleData property : properties) {
            property.put("#zone_offset", zoneOffset);
            if (rule.evaluate(property)) {
                return true;
            }
        }
        return false;
    }
}
