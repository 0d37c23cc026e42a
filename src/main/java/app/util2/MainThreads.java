/*
 * Reports whether the calling thread's Looper is the main Looper.
 */
package app.util2;

import android.os.Looper;

public final class MainThreads {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
