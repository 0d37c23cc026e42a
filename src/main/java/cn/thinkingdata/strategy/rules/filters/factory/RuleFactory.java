/*
 * Builds rule objects from rule JSON by dispatching on a code string. createAnalyticsRule reads
 * the analysis code under taPropQuota and builds aggregate rules bound to a TriggerRule, while
 * createFilterRule reads calcuSymbol and builds one of the property condition rules. Both methods
 * return Object, so callers must cast. Both return null for null input or an unknown code rather
 * than throwing. The filter codes agree with the RuleInfo names on RELATIVE_CURRENT_TIMERule
 * (C13), RELATIVE_EVENT_TIMERule (C14), UN_EQRule (C01), UN_INCLUDERule (C08) and
 * UN_REGULAR_MATCHRule (C12).
 */
package cn.thinkingdata.strategy.rules.filters.factory;

import cn.thinkingdata.strategy.core.trigger.TriggerRule;
import cn.thinkingdata.strategy.rules.filters.analytic.EventCountRule;
import cn.thinkingdata.strategy.rules.filters.analytic.PropertySumCountRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_INCLUDE_ITEMRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ITEM_POSRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_NON_NULLRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_NULLRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_ALL_INCLUDERule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_EXIST_INCLUDERule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_NONE_EXISTRule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_UN_INCLUDE_ITEMRule;
import cn.thinkingdata.strategy.rules.filters.contition.BOOLEAN_FALSERule;
import cn.thinkingdata.strategy.rules.filters.contition.BOOLEAN_TRUERule;
import cn.thinkingdata.strategy.rules.filters.contition.EQRule;
import cn.thinkingdata.strategy.rules.filters.contition.GTERule;
import cn.thinkingdata.strategy.rules.filters.contition.GTRule;
import cn.thinkingdata.strategy.rules.filters.contition.INCLUDERule;
import cn.thinkingdata.strategy.rules.filters.contition.LTERule;
import cn.thinkingdata.strategy.rules.filters.contition.LTRule;
import cn.thinkingdata.strategy.rules.filters.contition.NOT_NULLRule;
import cn.thinkingdata.strategy.rules.filters.contition.NULLRule;
import cn.thinkingdata.strategy.rules.filters.contition.RANGERule;
import cn.thinkingdata.strategy.rules.filters.contition.REGULAR_MATCHRule;
import cn.thinkingdata.strategy.rules.filters.contition.RELATIVE_CURRENT_TIMERule;
import cn.thinkingdata.strategy.rules.filters.contition.RELATIVE_EVENT_TIMERule;
import cn.thinkingdata.strategy.rules.filters.contition.UN_EQRule;
import cn.thinkingdata.strategy.rules.filters.contition.UN_INCLUDERule;
import cn.thinkingdata.strategy.rules.filters.contition.UN_REGULAR_MATCHRule;

import org.json.JSONObject;

public class RuleFactory {

    /**
     * Returns null unless langJson has a taPropQuota object whose analysis code is A103 or A200.
     */
    public static Object createAnalyticsRule(JSONObject langJson, TriggerRule triggerRule){
        if (langJson == null) {
            return null;
        }
        JSONObject relation = langJson.optJSONObject("taPropQuota");
        if (relation == null) {
            return null;
        }

        // optString yields an empty string for a missing key, so the switch never sees null and a
        // missing code reaches default.
        String calcuSymbol = relation.optString("analysis");
        switch (calcuSymbol) {
            case "A103":
                // 属性求和
                String uceCalcuSymbol = langJson.optString("uceCalcuSymbol");
                // The summed property name comes from the nested taPropQuota object, while
                // uceCalcuSymbol is read from the top-level langJson.
                String quota = relation.optString("quota");
                return new PropertySumCountRule(langJson, triggerRule, quota, uceCalcuSymbol);
            case "A200":
                // Event counting takes only the JSON and the trigger, with no extra parameters.
                return new EventCountRule(langJson, triggerRule);
            default:
                break;
        }

        return null;
    }

    /**
     * debugTimestamp is forwarded only to the seven rules whose constructors take it: C020, C030,
     * C06, C17, C22, C23 and C24. The rest receive just the JSON.
     */
    public static Object createFilterRule(JSONObject langJson, double debugTimestamp) {
        if (langJson == null) {
            return null;
        }

        // Codes are matched as exact strings, so C020 and C030 are distinct from C02 and C03.
        // Codes with no case here, such as C20 or C21, yield null.
        String calcuSymbol = langJson.optString("calcuSymbol");
        switch (calcuSymbol) {
            case "C00":
                // 等于/属于
                return new EQRule(langJson);
            case "C01":
                // 不等于/不属于
                return new UN_EQRule(langJson);
            case "C02":
                // 小于
                return new LTRule(langJson);
            // The inclusive comparisons receive debugTimestamp, while the strict LTRule and GTRule
            // do not.
            case "C020":
                // 小于等于
                return new LTERule(langJson, debugTimestamp);
            case "C03":
                // 大于
                return new GTRule(langJson);
            case "C030":
                // 大于等于
                return new GTERule(langJson, debugTimestamp);
            case "C04":
                // NOT NULL
                return new NOT_NULLRule(langJson);
            case "C05":
                // NULL
                return new NULLRule(langJson);
            case "C06":
                // 区间
                return new RANGERule(langJson, debugTimestamp);
            case "C07":
                // 包括
                return new INCLUDERule(langJson);
            case "C08":
                // 不包括
                return new UN_INCLUDERule(langJson);
            case "C09":
                // 布尔 为是
                return new BOOLEAN_TRUERule(langJson);
            case "C10":
                // 布尔 为否
                return new BOOLEAN_FALSERule(langJson);
            case "C11":
                // 正则匹配
                return new REGULAR_MATCHRule(langJson);
            case "C12":
                // 正则不匹配
                return new UN_REGULAR_MATCHRule(langJson);
            case "C13":
                // 相对当前时间
                return new RELATIVE_CURRENT_TIMERule(langJson);
            case "C14":
                // 相对事件时间
                return new RELATIVE_EVENT_TIMERule(langJson);
            case "C15":
                // 列表包含某项
                return new ARRAY_INCLUDE_ITEMRule(langJson);
            case "C16":
                // 列表不包含某项
                return new ARRAY_UN_INCLUDE_ITEMRule(langJson);
            case "C17":
                // 元素的某一项等于某值
                return new ARRAY_ITEM_POSRule(langJson, debugTimestamp);
            case "C18":
                // 列表为空
                return new ARRAY_NULLRule(langJson);
            case "C19":
                // 列表非空
                return new ARRAY_NON_NULLRule(langJson);
            case "C22":
                // 列表存在
                return new ARRAY_ROW_EXIST_INCLUDERule(langJson, debugTimestamp);
            case "C23":
                // 不存在
                return new ARRAY_ROW_NONE_EXISTRule(langJson, debugTimestamp);
            case "C24":
                // 全都包含
                return new ARRAY_ROW_ALL_INCLUDERule(langJson, debugTimestamp);
            default:
                break;
        }
        // Callers must null-check the result, since a missing or unrecognised calcuSymbol ends up
        // here.
        return null;
    }
}
