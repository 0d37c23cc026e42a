/*
 * Base for property conditions: the constructor reads column name, column type, operator symbol
 * and target values from a JSON rule, and isCondition fetches the column's value from the rule
 * data and asks the subclass's executeWhen to compare it. Null values skip the subclass and are
 * decided by isPresetProperties; an exception during comparison yields false.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.api.RuleData;
import cn.thinkingdata.strategy.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PropertiesRule {
    protected String symbol;
    protected String columnName;
    protected String columnType;
    /**
     * Target values copied from the ftv array in order; subclasses read the first one or two, or
     * scan them all.
     */
    protected List<Object> ftv;
    protected JSONObject ruleJson;

    /**
     * A null object is replaced by an empty one, so missing keys become empty strings and the
     * target list stays empty.
     */
    public PropertiesRule(JSONObject object) {
        try {
            if (object == null) {
                ruleJson = new JSONObject();
            } else {
                ruleJson = object;
            }
            columnName = ruleJson.optString("columnName");
            columnType = ruleJson.optString("columnType");
            symbol = ruleJson.optString("calcuSymbol");
            ftv = new ArrayList<>();
            JSONArray jsonArray = ruleJson.optJSONArray("ftv");

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.get(i) != null) {
                        ftv.add(jsonArray.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public abstract boolean executeWhen(Object value, RuleData data);

    public boolean isCondition(RuleData data) {
        try {
            boolean result = false;
            Object value = data.get(columnName);

            // An absent value passes only for preset columns, those whose name contains a #, so a
            // rule on a missing preset property does not filter the event out.
            if (value == null) {
                result = isPresetProperties(columnName);
                Logger.log("CalcuSymbol：" + symbol
                        + " Value is null"
                        + " and ColumnName：" + columnName
                        + " is Preset: " + result);
            } else {
                result = executeWhen(value, data);
                Logger.log("CalcuSymbol：" + symbol
                        + " ColumnName：" + columnName
                        + " Value：" + value
                        + " Ftv:" + ftv.toString()
                        + " Result：" + result);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isPresetProperties(String columnName) {
        return columnName != null && columnName.contains("#");
    }


}
