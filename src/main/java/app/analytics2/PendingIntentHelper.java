/*
 * Supplies the immutable-flag value for the running SDK level and a thin wrapper over
 * PendingIntent.getBroadcast.
 */
package app.analytics2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentHelper {
    // PendingIntent.FLAG_IMMUTABLE on Android 12 and later, no flag before.
    public static final int IMMUTABLE_FLAG = (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);

    /**
     * Request code and flags are passed through unchanged; IMMUTABLE_FLAG is not added here.
     */
    public static PendingIntent getBroadcast(Context context, int i, Intent intent, int i2) {
        return PendingIntent.getBroadcast(context, i, intent, i2);
    }
}
