package app.util2;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces {@code \\uXXXX} escapes with their characters. An escape whose backslash is itself
 * escaped is left as it is, and an escape for a backslash stays an escaped backslash.
 */
public final class UnicodeUnescaper {
    public static final Pattern UNICODE_ESCAPE_PATTERN = Pattern.compile("\\\\u[0-9a-fA-F]{4}");

    public static String unescapeUnicode(String str) {
        if (!TextUtils.isEmpty(str)) {
            Matcher m = UNICODE_ESCAPE_PATTERN.matcher(str);
            StringBuilder sb = null;
            int lastStart = 0;
            while (m.find()) {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                int start = m.start();
                // If the start is preceded by an (also escaped) escape character, ignore.
                boolean escaped = true;
                // Counts the run of backslashes that ends at the match's own. escaped starts true
                // and flips once per backslash, so a run of one is replaced and a run of two is
                // skipped.
                for (int si = start; si >= 0; si--) {
                    if (str.charAt(si) != '\\') {
                        break;
                    }
                    escaped = !escaped;
                }
                if (escaped) {
                    continue;
                }
                // The pattern guarantees four hex digits, so parsing cannot fail and the value is
                // at most 0xFFFF.
                int codePoint = Integer.parseInt(m.group().substring(2/* length("\\u") */), 16);
                sb.append(str, lastStart, m.start());
                if (codePoint == '\\') {
                    sb.append("\\\\");
                } else {
                    sb.append(Character.toChars(codePoint));
                }
                lastStart = m.end();
            }
            if (sb != null) {
                if (lastStart < m.regionEnd()) {
                    sb.append(str, lastStart, m.regionEnd());
                }
                str = sb.toString();
            }
        }
        return str;
    }
}
