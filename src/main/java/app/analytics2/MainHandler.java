/*
 * Android Handler whose no-argument form binds to the calling thread's Looper, and whose other
 * form binds to the given Looper.
 */
package app.analytics2;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler() {
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
