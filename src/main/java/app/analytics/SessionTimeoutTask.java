/*
 * Runnable that stores a session timeout in the engine's session config and logs it. The nested
 * ResumeReplayTask calls onActivityResumed with a saved timestamp when it runs.
 */
package app.analytics;

/** Task storing the session timeout duration. */
public final class SessionTimeoutTask implements Runnable {
  public final MeasurementEngine engine;
  public final long timeout;

  public SessionTimeoutTask(MeasurementEngine engine, long timeout) {
    this.timeout = timeout;
    this.engine = engine;
  }

  @Override
  public void run() {
    // The value is stored as given, with no range check here.
    engine.getSessionConfig().sessionTimeout.set(timeout);
    engine.getLogger().debug().log("Session timeout duration set", timeout);
  }

  /** Replays a resumed activity on the tracker; nothing uses it. */
  public static final class ResumeReplayTask implements Runnable {
    public final long timestamp;
    public final ActivityLifecycleTracker tracker;

    public ResumeReplayTask(ActivityLifecycleTracker tracker, long timestamp) {
        this.timestamp = timestamp;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        // onActivityResumed starts with checkWorkerThread, so this task has to run on the worker
        // thread.
        ActivityLifecycleTracker.onActivityResumed(tracker, timestamp);
    }
  }
}
