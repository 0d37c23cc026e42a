/*
 * Ends a screen for a ScreenTracker. It first dispatches the exit of the given screen at the
 * captured timestamp, then clears the tracker's last sent screen and the service client's session
 * info.
 */
package app.analytics;

public final class SessionEndTask implements Runnable {
    public final ScreenInfo session;
    public final long timestamp;
    public final ScreenTracker owner;

    public SessionEndTask(ScreenTracker screenTracker, ScreenInfo screenInfo, long timestamp) {
        this.session = screenInfo;
        this.timestamp = timestamp;
        this.owner = screenTracker;
    }

    @Override
    public final void run() {
        ScreenTracker.dispatchScreenExit(this.owner, this.session, false, this.timestamp);
        this.owner.lastSentScreen = null;
        this.owner.getServiceClient().setSessionInfo(null);
    }
}
