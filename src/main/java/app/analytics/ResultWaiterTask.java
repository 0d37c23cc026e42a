/*
 * Runnable that stores the primaryResultFlag value for the current app id in a shared reference,
 * then wakes one thread waiting on that reference's monitor.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaiterTask implements Runnable {
    public final AtomicReference resultRef;
    public final MeasurementEngine owner;

    public ResultWaiterTask(MeasurementEngine owner, AtomicReference resultRef) {
        this.resultRef = resultRef;
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (resultRef) {
            try {
                resultRef.set(owner.getConfig().getFlagValue(owner.getEventStore().getAppId(), MeasurementFlags.primaryResultFlag));
            } finally {
                // notify runs in finally, so a waiter is woken even when the read throws.
                resultRef.notify();
            }
        }
    }
}
