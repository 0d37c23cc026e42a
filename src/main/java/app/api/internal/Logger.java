/*
 * Wraps android.util.Log with a per-instance tag and an optional message prefix. Every method
 * decides whether to log by asking Log.isLoggable with the logger's own tag, then writes under the
 * tag passed in, except wFormatted. Messages get the prefix through addPrefix, or through format
 * in the formatted variants.
 */
package app.api.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotations.Preserved;

import com.google.errorprone.annotations.FormatMethod;
import com.google.errorprone.annotations.FormatString;

@Preserved
public final class Logger
{
    public final String mTag;
    @Nullable
    public final String mPrefix;

    @Preserved
    public Logger(@NonNull String tag)
    {
        this(tag, null);
    }

    @Preserved
    public Logger(@NonNull String tag, @Nullable String prefix)
    {
        Preconditions.checkNotNull(tag, "log tag cannot be null");
        // Tags longer than 23 characters, the Android log tag limit, are refused here because
        // every level check passes mTag to Log.isLoggable.
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", new Object[] {
            tag, Integer.valueOf(23)
        });
        mTag = tag;
        // An empty prefix is stored as null, so addPrefix and format need to test only for null
        // before skipping the concatenation.
        if(prefix == null || prefix.length() <= 0)
            prefix = null;
        mPrefix = prefix;
    }

    @Preserved
    public void e(@NonNull String tag, @NonNull String msg)
    {
        if (isLoggable(6))
            Log.e(tag, addPrefix(msg));
    }

    @Preserved
    public void i(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable)
    {
        if (isLoggable(4))
            Log.i(tag, addPrefix(msg), throwable);
    }

    @Preserved
    public void e(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable)
    {
        if (isLoggable(6))
            Log.e(tag, addPrefix(msg), throwable);
    }

    // Logs under this logger's own tag, not the given one
    @Preserved
    @FormatMethod
    public void wFormatted(@NonNull String tag, @NonNull @FormatString String format, @NonNull Object... args)
    {
        if (isLoggable(5))
            Log.w(mTag, format(format, args));
    }

    @Preserved
    public void i(@NonNull String tag, @NonNull String msg)
    {
        if (isLoggable(4))
            Log.i(tag, addPrefix(msg));
    }

    @Preserved
    public void d(@NonNull String tag, @NonNull String msg)
    {
        if (isLoggable(3))
            Log.d(tag, addPrefix(msg));
    }

    /**
     * Level numbers are the android.util.Log constants: 2 verbose, 3 debug, 4 info, 5 warn, 6
     * error, 7 assert. The check uses mTag, so the tag passed to a logging method has no effect on
     * whether it logs.
     */
    @Preserved
    public boolean isLoggable(int level)
    {
        return Log.isLoggable(mTag, level);
    }

    @Preserved
    public void v(@NonNull String tag, @NonNull String msg)
    {
        if (isLoggable(2))
            Log.v(tag, addPrefix(msg));
    }

    @Preserved
    public void wtf(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable)
    {
        // Gated on the assert level, the message is written twice: once as an error and once
        // through Log.wtf.
        if (isLoggable(7))
        {
            Log.e(tag, addPrefix(msg), throwable);
            Log.wtf(tag, addPrefix(msg), throwable);
        }
    }

    @Preserved
    public void d(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable)
    {
        if (isLoggable(3))
            Log.d(tag, addPrefix(msg), throwable);
    }

    @Preserved
    public void v(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable)
    {
        if (isLoggable(2))
            Log.v(tag, addPrefix(msg), throwable);
    }

    @Preserved
    public void w(@NonNull String tag, @NonNull String msg)
    {
        if (isLoggable(5))
            Log.w(tag, addPrefix(msg));
    }

    @Preserved
    public void w(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable)
    {
        if (isLoggable(5))
            Log.w(tag, addPrefix(msg), throwable);
    }

    @Preserved
    public boolean isDebuggable()
    {
        // Always false; the noopDebug overloads below discard their arguments.
        return false;
    }

    @Preserved
    public void noopDebug(@NonNull String tag, @NonNull String msg)
    {
    }

    @Preserved
    public void noopDebug(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable)
    {
    }

    @Preserved
    @FormatMethod
    public void eFormatted(@NonNull String tag, @NonNull @FormatString String format, @NonNull Object... args)
    {
        if (isLoggable(6))
        {
            // Unlike wFormatted, the formatted error goes out under the caller's tag.
            Log.e(tag, format(format, args));
        }
    }

    public final String addPrefix(String message)
    {
        // Example: prefix "[Sync] " and message "done" give "[Sync] done"; without a prefix the
        // message is returned unchanged.
        if (mPrefix == null)
        {
            return message;
        }
        String prefix = mPrefix;
        return prefix.concat(message);
    }

    @FormatMethod
    public final String format(String format, Object... modifier)
    {
        Object messagePrefix = mPrefix;
        // String.format runs before the prefix is added, so a '%' in the prefix is never read as a
        // specifier. Prefix "[Sync] " with "count=%d" and 3 gives "[Sync] count=3".
        String output = String.format(format, modifier);
        if (messagePrefix == null)
        {
            return output;
        }
        return ((String) messagePrefix).concat(output);
    }

}
