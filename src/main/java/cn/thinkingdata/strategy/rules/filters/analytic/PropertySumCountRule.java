/*
 * Counts a numeric event property instead of occurrences. Each event contributes the value of the
 * property named by mQuota, and the total is compared with the target using the operator code in
 * mUceCalSymbol. The quota is either a top-level property name or "parent.child", where parent may
 * be an object or an array of objects whose child values are summed.
 */
package cn.thinkingdata.strategy.rules.filters.analytic;

import android.text.TextUtils;

import cn.thinkingdata.strategy.core.trigger.TriggerRule;
import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.api.RuleData;

import org.json.JSONArray;
import org.json.JSONObject;

@RuleInfo(name = "A103", description = "事件属性总和")
public class PropertySumCountRule extends EventCountRule {

    protected String mQuota; // 属性名称
    protected String mUceCalSymbol; // 计算符号

    public PropertySumCountRule(JSONObject ruleJson, TriggerRule triggerRule, String quota, String uceCalSymbol) {
        super(ruleJson, triggerRule);
        this.mQuota = quota;
        this.mUceCalSymbol = uceCalSymbol;
    }

    @Override
    public String getQuota() {
        return " " + this.mQuota + "-" + this.mUceCalSymbol;
    }

    /**
     * Returns Double.MIN_VALUE when the quota is empty, the property is missing or is not an
     * Integer, Long, Float or Double, or parsing throws; EventCountRule.when() then gives up.
     */
    @Override
    public double getPropertyCount(RuleData properties) {
        double pNum = Double.MIN_VALUE;
        try {
            if (TextUtils.isEmpty(this.mQuota)) {
                return pNum;
            }
            // A name without a dot is read directly, e.g. quota "price" reads properties["price"].
            if (TextUtils.indexOf(this.mQuota, ".") == -1) {
                Object obj = properties.get(this.mQuota);
                if (obj instanceof Integer || obj instanceof Double || obj instanceof Long || obj instanceof Float) {
                    return Double.parseDouble(obj.toString());
                }
            } else {
                // E.g. "items.price" with items [{price:2},{price:3.5}] gives 5.5; a quota with
                // more than one dot falls through to MIN_VALUE.
                String[] strArr = mQuota.split("\\.");
                if (strArr.length == 2) {
                    Object obj = properties.get(strArr[0]);    //所有元素
                    String key = strArr[1];
                    if (obj instanceof JSONArray) {
                        // An array always yields a number: 0 when no element has a numeric child.
                        pNum = 0;
                        JSONArray value = (JSONArray) obj;
                        for (int i = 0; i < value.length(); i++) {
                            Object arrayItem = value.opt(i);
                            if (arrayItem instanceof JSONObject) {
                                Object arrayItemValue = ((JSONObject) arrayItem).opt(key);
                                if (arrayItemValue instanceof Integer || arrayItemValue instanceof Double || arrayItemValue instanceof Long || arrayItemValue instanceof Float) {
                                    pNum += Double.parseDouble(arrayItemValue.toString());
                                }
                            }
                        }
                    } else if (obj instanceof JSONObject) {
                        Object value = ((JSONObject) obj).opt(key);
                        if (value instanceof Integer || value instanceof Double || value instanceof Long || value instanceof Float) {
                            pNum = Double.parseDouble(value.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return pNum;
    }

    @Override
    public boolean isMeetCondition(double realCount, double tarCount) {
        // C02 means less than, C03 greater than, C020 at most and C030 at least; any other code
        // never meets the condition.
        switch (this.mUceCalSymbol) {
            case "C02":
                return realCount < tarCount;
            case "C03":
                return realCount > tarCount;
            case "C020":
                return realCount <= tarCount;
            case "C030":
                return realCount >= tarCount;
        }
        return false;
    }
}
