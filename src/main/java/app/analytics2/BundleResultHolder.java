/*
 * Turns a bundle callback into a blocking result: onBundle stores the bundle, sets ready and
 * notifies, while waitForResult waits on the same monitor for a bounded time. The typed helpers
 * then unwrap the value stored under "r".
 */
package app.analytics2;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultHolder extends BundleReceiverStub {
    public boolean ready;
    public final AtomicReference<Bundle> result = new AtomicReference<>();

    // Reads the value stored under "r" and casts it to the expected type.
    public static <T> T extractValue(Bundle bundle, Class<T> cls) {
        // A null bundle or a missing "r" entry gives null; a value of the wrong type is logged and
        // its ClassCastException rethrown to the caller.
        if (bundle != null) {
            Object obj = bundle.get("r");
            if (obj != null) {
                try {
                    return cls.cast(obj);
                } catch (ClassCastException e) {
                    String canonicalName = cls.getCanonicalName();
                    String canonicalName2 = obj.getClass().getCanonicalName();
                    Log.w("AM", String.format("Unexpected object type. Expected, Received" + ": %s, %s", new Object[]{canonicalName, canonicalName2}), e);
                    throw e;
                }
            }
        }
        return null;
    }

    @Override
    public final void onBundle(Bundle bundle) {
        synchronized (this.result) {
            try {
                this.result.set(bundle);
                // Set under the lock before notify, so a waiter arriving later skips the wait and
                // reads the bundle at once.
                this.ready = true;
            } finally {
                this.result.notify();
            }
        }
    }

    // Waits up to the given milliseconds for a bundle; returns null if interrupted.
    public final Bundle waitForResult(long j) {
        synchronized (this.result) {
            // After a timeout with no bundle, get returns the reference's initial null.
            if (!this.ready) {
                try {
                    this.result.wait(j);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return this.result.get();
        }
    }

    public final String waitForString(long j) {
        return extractValue(waitForResult(j), String.class);
    }

    public final Long waitForLong(long j) {
        return extractValue(waitForResult(j), Long.class);
    }
}
