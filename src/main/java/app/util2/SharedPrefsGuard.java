/*
 * Holds a single guard method that refuses world-readable shared preferences.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.annotations.Preserved;

@Preserved
public class SharedPrefsGuard {
    @Preserved
    @Deprecated
    public static void rejectWorldReadable(@NonNull Context context, @NonNull SharedPreferences.Editor editor, @NonNull String name) {
        // Throws on every call; none of the arguments are read.
        throw new IllegalStateException("world-readable shared preferences should only be used by apk");
    }
}
