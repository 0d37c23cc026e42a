/*
 * Matches a varchar property against the first target used as a regular expression; other column
 * types or an empty target list give false.
 */
package cn.thinkingdata.strategy.rules.filters.contition;

import cn.thinkingdata.strategy.rules.annotation.RuleInfo;
import cn.thinkingdata.strategy.rules.annotation.Then;
import cn.thinkingdata.strategy.rules.annotation.When;
import cn.thinkingdata.strategy.rules.api.RuleData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@RuleInfo(description = "正则匹配", name = "C11")
public class REGULAR_MATCHRule extends PropertiesRule {
    public REGULAR_MATCHRule(JSONObject obj) {
        super(obj);
    }

    @Override
    public boolean executeWhen(Object value, RuleData data) {
        if (ftv.size() > 0) {
            // 正则校验
            if ("varchar".equals(columnType)) {
                String valueStr = value.toString();
                // Compiled on every call and case-insensitive; an invalid pattern throws, which
                // the base class reports as no match.
                Pattern pattern = Pattern.compile(ftv.get(0).toString(), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(valueStr);
                // find looks for a match anywhere, so pattern "ab" matches "xAbx"; a whole-string
                // match needs ^ and $ in the pattern.
                return matcher.find();
            }
        }
        return false;
    }

    @Then
    public void then(RuleData data) {

    }

    @When
    public boolean when(RuleData data) {

        return isCondition(data);
    }
}
