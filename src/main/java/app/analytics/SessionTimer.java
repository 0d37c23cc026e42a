/*
 * Schedules a SessionTimerTask on the tracker's main-looper handler 2000 ms after a pause and
 * removes it on resume. The task receives both the clock's current time and the pause timestamp.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

public final class SessionTimer {
  public final ActivityLifecycleTracker tracker;
  public SessionTimerTask timerTask;

  public SessionTimer(ActivityLifecycleTracker tracker) {
    this.tracker = tracker;
  }

  @WorkerThread
  public void cancelTimer() {
    tracker.checkWorkerThread();
    if (timerTask != null) {
      ActivityLifecycleTracker.getHandler(tracker).removeCallbacks(timerTask);
    }
    // These two flags are cleared on every call, even when no timer task is pending.
    tracker.getSessionInfo().firstLaunch.set(false);
    tracker.setUploadEnabled(false);
  }

  @WorkerThread
  public void startTimer(long timestamp) {
    timerTask = new SessionTimerTask(this, tracker.getClock().now(), timestamp);
    // The tracker's handler must already exist; onActivityPaused ensures it before calling here.
    ActivityLifecycleTracker.getHandler(tracker).postDelayed(timerTask, 2000L);
  }
}
