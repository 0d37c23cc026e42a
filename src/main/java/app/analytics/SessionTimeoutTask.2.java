package app.analytics;

public final class SessionTimeoutTask implements Runnable {
    public final long timestamp;
    public final ActivityLifecycleTracker tracker;

    public SessionTimeoutTask(ActivityLifecycleTracker a, long l) {
        timestamp = l;
        tracker = a;
    }

    /**
     * Replays onActivityResumed with the timestamp captured when the task was created, not the run
     * time.
     */
    @Override
    public final void run() {
        ActivityLifecycleTracker.onActivityResumed(tracker, timestamp);
    }
}
