/*
 * Delayed task that, when fired while the owner's task scheduler reports enabled, schedules the
 * task returned by MeasurementEngine.getDeferredDeepLinkTask with the argument 2000; otherwise it
 * does nothing.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

public final class DeferredDeepLinkTask extends DelayedTask {
  public final MeasurementEngine owner;

  public DeferredDeepLinkTask(MeasurementEngine owner, TaskScheduler scheduler) {
    super(scheduler);
    this.owner = owner;
  }

  @Override
  @WorkerThread
  public final void run() {
    if (owner.taskScheduler.isEnabled()) {
      MeasurementEngine.getDeferredDeepLinkTask(owner).schedule(
          2000);
    }
  }
}
