/*
 * Runnable that, when run, calls ScreenTracker.setCallback with null for the tracker it was built
 * with.
 */
package app.analytics;

public final class ResetCallbackTask implements Runnable {
    public final ScreenTracker owner;

    public ResetCallbackTask(ScreenTracker screenTracker) {
        this.owner = screenTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScreenTracker.setCallback(this.owner, null);
    }
}
