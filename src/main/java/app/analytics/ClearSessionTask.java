/*
 * Clears the tracker's session state for a given timestamp, then forgets the last screen sent, so
 * the next screen view starts fresh.
 */
package app.analytics;

public final class ClearSessionTask implements Runnable {
    public final long timestamp;
    public final ScreenTracker tracker;

    public ClearSessionTask(ScreenTracker tracker, long timestamp) {
        this.timestamp = timestamp;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        this.tracker.getSessionManager().clearSession(this.timestamp);
        this.tracker.lastSentScreen = null;
    }
}
