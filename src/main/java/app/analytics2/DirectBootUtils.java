/*
 * Reports whether the current Android user's credential-protected storage is unlocked, so callers
 * can tell when they are limited to direct-boot storage. isUserUnlocked keeps a positive answer in
 * a volatile flag using double-checked locking. checkUserUnlocked asks a class-locked static
 * UserManager. Before Nougat, storage always counts as available.
 */
package app.analytics2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class DirectBootUtils {

    @Nullable
    @GuardedBy("DirectBootUtils.class")
    public static UserManager userManager;

    /**
     * Starts true below Nougat, so only Nougat and later ever query UserManager; once true it
     * never goes back to false.
     */
    public static volatile boolean unlockedCache = isAtLeastNougat() ? false : true;

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isDirectBootOnly(Context context) {
        return isAtLeastNougat() && !DirectBootUtils.isUserUnlocked(context);
    }

    public static boolean isCredentialStorageAvailable(Context context) {
        return !isAtLeastNougat() || DirectBootUtils.isUserUnlocked(context);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(Build.VERSION_CODES.N)
    public static boolean isUserUnlocked(Context context) {
        if (unlockedCache) {
            return true;
        }
        synchronized (DirectBootUtils.class) {
            // Checked again under the lock because another thread may have set the flag while this
            // one waited.
            if (unlockedCache) {
                return true;
            }
            boolean result = checkUserUnlocked(context);
            // Only true is cached, because a locked user can unlock later, so false is queried
            // again on each call.
            if (result) {
                unlockedCache = result;
            }
            return result;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(Build.VERSION_CODES.N)
    @GuardedBy("DirectBootUtils.class")
    public static boolean checkUserUnlocked(Context context) {
        // At most two attempts: after a NullPointerException the manager is dropped and fetched
        // again.
        for (int tries = 1; tries <= 2; ++tries) {
            if (userManager == null) {
                userManager = context.getSystemService(UserManager.class);
            }
            final UserManager um = userManager;
            if (um == null) {
                // With no UserManager service, the user is treated as unlocked.
                return true;
            }
            try {
                // A user that is not running also counts as unlocked.
                boolean unlocked =
                        um.isUserUnlocked()
                                || !um.isUserRunning(Process.myUserHandle())
                                ;
                if (unlocked) {
                    userManager = null;
                }
                return unlocked;
            } catch (NullPointerException e) {
                Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                userManager = null;
            }
        }
        // Both attempts threw, so the user is reported as locked.
        return false;
    }

}
