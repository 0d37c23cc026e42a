package app.telemetry;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class TimeoutNotifier extends Thread {
    public final long timeoutMillis;
    public boolean notified;
    public final CountDownLatch doneLatch;
    public final WeakReference<TimeoutListener> listenerRef;

    /**
     * Creates the notifier and starts the timer. If the latch is not counted down within the timeout,
     * the listener passed is notified.
     *
     * @param listener to notify on timeout
     * @param timeoutMillis duration to wait before notifying
     */
    public TimeoutNotifier(TimeoutListener listener, long timeoutMillis) {
        // Held weakly, so a listener that has been garbage-collected is skipped without notice on
        // timeout.
        this.listenerRef = new WeakReference<>(listener);
        this.timeoutMillis = timeoutMillis;
        this.doneLatch = new CountDownLatch(1);
        this.notified = false;
        // Started last so the timer thread sees every field already assigned. Starting earlier
        // could let run read a null latch.
        start();
    }

    public final void notifyListener() {
        TimeoutListener listener = listenerRef.get();
        if (listener != null) {
            listener.onTimeout();
            // Set only when a listener was still alive to be told.
            notified = true;
        }
    }

    @Override
    public final void run() {
        try {
            // A zero or negative timeout returns false at once, so the listener fires immediately
            // unless the latch was already counted down.
            if (!doneLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                notifyListener();
            }
        } catch (InterruptedException ignored) {
            // Interruption is treated like a timeout and also notifies.
            notifyListener();
        }
    }
}
