/*
 * Sets the tracker's last sent screen to whatever ScreenTracker.getAppScreen currently returns.
 */
package app.analytics;

public final class ScreenResetTask implements Runnable {
    public final ScreenTracker tracker;

    public ScreenResetTask(ScreenTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        this.tracker.lastSentScreen = ScreenTracker.getAppScreen(this.tracker);
    }
}
