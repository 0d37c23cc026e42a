/*
 * Reports whether the calling thread runs the main looper; the constructor ignores its context.
 */
package app.analytics;

import android.content.Context;
import android.os.Looper;

public final class ThreadUtils {
	public ThreadUtils(Context context) {
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
