/*
 * DelayedTask bound to one EngagementTimer; when the scheduler fires it, run hands control back to
 * EngagementTimer.runEngagementTask on the worker thread.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

public final class EngagementTimerTask extends DelayedTask {
  public final EngagementTimer timer;

  public EngagementTimerTask(EngagementTimer timer, TaskScheduler scheduler) {
    super(scheduler);
    this.timer = timer;
  }

  @Override
  @WorkerThread
  public final void run() {
    EngagementTimer.runEngagementTask(timer);
  }
}
