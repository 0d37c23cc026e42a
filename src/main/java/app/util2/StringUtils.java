/*
 * Offers null-tolerant string checks and a pattern for ${...} placeholders.
 */
package app.util2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

import app.annotations.Preserved;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

@Preserved
public class StringUtils {
    /**
     * The non-greedy group stops at the first closing brace, so "${a}${b}" matches twice,
     * capturing a and then b.
     */
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

    @Preserved
    @Nullable
    public static String nullIfEmpty(@Nullable String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    @Preserved
    @EnsuresNonNullIf(expression = "#1", result = false)
    public static boolean isBlank(@Nullable String value) {
        // trim strips characters up to U+0020, so " \t" counts as blank, and so does null.
        return value == null || value.trim().isEmpty();
    }
}
