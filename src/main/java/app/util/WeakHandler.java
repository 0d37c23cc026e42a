/*
 * A Handler that holds its target only through a WeakReference and passes each message to
 * onMessage with that target, so queued messages do not keep the target reachable.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {

    public WeakReference<T> ref;

    public WeakHandler(Looper looper, T ref) {
        super(looper);
        this.ref = new WeakReference<>(ref);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages that arrive after the target has been collected are dropped.
        if (ref.get() == null) return;
        onMessage(ref.get(), message);
    }

    public abstract void onMessage(T obj, Message message);

}
