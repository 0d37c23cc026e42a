/*
 * Represents a named setting with a typed default, created through the define factories, which
 * pick a subclass per type. get returns the value cached by override() if one is set, and
 * otherwise asks the subclass's readValue. clearOverride drops the cached value, so later get
 * calls read again.
 */
package app.gservices;

import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import app.annotations.Preserved;

import com.google.errorprone.annotations.InlineMe;

@Preserved
public abstract class GservicesValue<T>
{
    @NonNull
    public final String mName;
    @NonNull
    public final Object mDefaultValue;
    @Nullable
    public Object mCachedValue;
    /**
     * Shared by every instance; get and override synchronize on it.
     */
    public static final Object LOCK = new Object();

    @NonNull
    public abstract Object readValue(@NonNull String name);

    @ResultIgnorabilityUnspecified
    @Preserved
    public static boolean isInitialized()
    {
        synchronized (LOCK)
        {
            return false;
        }
    }

    @VisibleForTesting
    @Preserved
    public void clearOverride()
    {
        mCachedValue = null;
    }

    @NonNull
    @Preserved
    public static GservicesValue<String> defineString(@NonNull String name, @NonNull String defaultValue)
    {
        return new StringValue(name, defaultValue);
    }

    @NonNull
    @Preserved
    public static GservicesValue<Float> defineFloat(@NonNull String name, @NonNull Float defaultValue)
    {
        return new FloatValue(name, defaultValue);
    }

    @NonNull
    @Preserved
    public static GservicesValue<Integer> defineInteger(@NonNull String name, @NonNull Integer defaultValue)
    {
        return new IntegerValue(name, defaultValue);
    }

    @NonNull
    @Preserved
    public static GservicesValue<Long> defineLong(@NonNull String name, @NonNull Long defaultValue)
    {
        return new LongValue(name, defaultValue);
    }

    @NonNull
    @Preserved
    public static GservicesValue<Boolean> defineBoolean(@NonNull String name, boolean defaultValue)
    {
        // The primitive is boxed so that BooleanValue gets an Object default like the other types.
        return new BooleanValue(name, Boolean.valueOf(defaultValue));
    }

    public GservicesValue(@NonNull String name, @NonNull Object defaultValue)
    {
        mCachedValue = null;
        mName = name;
        mDefaultValue = defaultValue;
    }

    @NonNull
    @ResultIgnorabilityUnspecified
    @Preserved
    public final T get()
    {
        // A non-null override skips the read. Because null means no override, clearOverride and an
        // unset cache behave the same.
        Object cached = mCachedValue;
        if(cached != null)
            return (T)cached;
        // Disk reads are allowed while readValue runs. The previous thread policy is restored in
        // the finally block, even if readValue throws.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        // Waits for any current holder of the lock before reading
        synchronized(LOCK)
        {
        }
        synchronized(LOCK)
        {
        }
        Object value;
        try
        {
            value = readValue(mName);
        }
        catch(SecurityException securityException)
        {
            // On a SecurityException the read is retried once with the Binder calling identity
            // cleared, so it runs under this process's own identity. The identity is restored even
            // if the retry throws.
            long identity = Binder.clearCallingIdentity();
            try
            {
                value = readValue(mName);
            }
            finally
            {
                Binder.restoreCallingIdentity(identity);
            }
        }
        finally
        {
            StrictMode.setThreadPolicy(policy);
        }
        return (T)value;
    }

    @InlineMe(replacement = "this.get()")
    @NonNull
    @Deprecated
    @Preserved
    public final T getLegacy()
    {
        return get();
    }

    @VisibleForTesting
    @Preserved
    public void override(@NonNull T value)
    {
        Log.w("GservicesValue", "GservicesValue.override(): test should probably call initForTests() first");
        // Stores the value that later get calls return without calling readValue, until
        // clearOverride is called.
        mCachedValue = value;
        synchronized(LOCK)
        {
            synchronized(LOCK)
            {
            }
        }
    }

}
