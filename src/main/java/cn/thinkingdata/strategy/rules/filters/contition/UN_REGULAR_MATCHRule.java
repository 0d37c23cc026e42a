/*
 * Filter condition for "regex does not match" on varchar properties, using only the first entry of
 * ftv as a case-insensitive pattern. The when method delegates to the inherited isCondition.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 正则不匹配
 */
@RuleInfo(name = "C12", description = "正则不匹配")
public class UN_REGULAR_MATCHRule extends PropertiesRule {

    public UN_REGULAR_MATCHRule(JSONObject ruleJson) {
        super(ruleJson);
    }

    @Override
    public boolean executeWhen(Object val, RuleData ruleData) {
        // With no pattern configured, the rule fails rather than passing.
        if (ftv.size() > 0) {
            String type = columnType;
            if ("varchar".equals(type)) {
                String eleVal = val.toString();//eleVal 属性值
                // The pattern is compiled on every call, and an invalid pattern throws
                // PatternSyntaxException. find looks for a match anywhere, so pattern abc matches
                // xABCy and the rule returns false.
                Pattern pattern = Pattern.compile(ftv.get(0).toString(), Pattern.CASE_INSENSITIVE);
                boolean tag = pattern.matcher(eleVal).find();
                return !tag;
            }

        }
        return false;
    }

    @When
    public boolean when(RuleData ruleData) {
        return isCondition(ruleData);
    }

    @Then
    public void then(RuleData ruleData) {
    }
}
