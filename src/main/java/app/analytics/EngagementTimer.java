/*
 * Measures user engagement with two elapsed-realtime marks: engagementStart, where the current
 * span began, and lastUpdate, where the last duration was taken. recordEngagement checks the span
 * since engagementStart, logs an "_e" event whose "_et" is the time since lastUpdate, then
 * restarts the span and re-arms engagementTask. When that task fires, runEngagementTask records
 * again, so engagement keeps being reported every MeasurementFlags.ENGAGEMENT_INTERVAL.
 * startEngagement and resetEngagementTime cancel the task and move both marks together.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

public final class EngagementTimer {
  public final ActivityLifecycleTracker host;
  public final DelayedTask engagementTask;
  @VisibleForTesting public long engagementStart;
  @VisibleForTesting public long lastUpdate;

  public EngagementTimer(ActivityLifecycleTracker provider) {
    this.host = provider;

    engagementTask = new EngagementTimerTask(EngagementTimer.this, host.taskScheduler);
    lastUpdate = engagementStart = host.getClock().elapsedRealtime();
  }

  /**
   * Records with both flags false, so a span under 1000 is dropped, then passes the current
   * elapsed realtime to the engagement tracker either way.
   */
  public static void runEngagementTask(EngagementTimer timer) {
    timer.host.checkOnWorkerThread();
    timer.recordEngagement(
        /*enforceMinimum=*/ false,
        /*suppressEvent=*/ false,
        timer.host.getClock().elapsedRealtime());
    timer.host.getEngagementTracker().updateEngagementTime(timer.host.getClock().elapsedRealtime());
  }

  @VisibleForTesting
  @WorkerThread
  public final long updateElapsedTime(long now) {
    // For example lastUpdate 5000 and now 8200 returns 3200 and moves lastUpdate to 8200, so a
    // second call with the same now returns 0; durations are never counted twice.
    long elapsed = now - lastUpdate;
    lastUpdate = now;
    return elapsed;
  }

  public final void resetEngagementTime() {
    engagementTask.cancel();
    // With the flag off both marks go to 0, so the next span is measured from 0 rather than from
    // the moment of the reset.
    if (host.getConfig().isEnabled(MeasurementFlags.ENGAGEMENT_RESET_TO_NOW)) {
      engagementStart = host.getClock().elapsedRealtime();
    } else {
      engagementStart = 0;
    }
    lastUpdate = engagementStart;
  }

  @WorkerThread
  public final boolean recordEngagement(
      boolean enforceMinimum, boolean suppressEvent, long now) {
    host.checkOnWorkerThread();
    host.checkInitialized();

    if (host.taskScheduler.isInitialized()) {
      host.getPrefs().lastEngagementTime.set(host.getClock().currentTimeMillis());
    }
    // The minimum uses engagementStart, not lastUpdate: engagementStart 10000 and now 10600 gives
    // 600, which returns false and leaves the marks and the task untouched, unless enforceMinimum
    // is true, which skips this check.
    long elapsed = now - engagementStart;
    if (!enforceMinimum && elapsed < 1000) {
      host.getMonitor().verbose().logValue(
          "Screen exposed for less than 1000 ms. Event not sent. time", elapsed);
      return false;
    }
    // When suppressEvent is true lastUpdate stays put and the bundle holds the span since
    // engagementStart, but no event is logged.
    if (!suppressEvent) {
      elapsed = updateElapsedTime(now);
    }

    host.getMonitor().verbose().logValue("Recording user engagement, ms", elapsed);
    Bundle engagement = new Bundle();
    engagement.putLong("_et", elapsed);
    AnalyticsUtils.addScreenParams(
        host.getScreenTracker().getScreenInfo(!host.getConfig().isScreenReportingEnabled()),
        engagement,
        true);

    if (!suppressEvent) {
      host.getEventLogger().logEvent(
          "auto",
          "_e",
          engagement);
    }

    // Every successful call starts a new span at now and re-arms the task, so it fires
    // ENGAGEMENT_INTERVAL after the last recorded engagement.
    engagementStart = now;
    engagementTask.cancel();
    engagementTask.schedule(MeasurementFlags.ENGAGEMENT_INTERVAL.get(null));

    return true;
  }

  @WorkerThread
  public final void startEngagement(long now) {
    host.checkOnWorkerThread();

    engagementTask.cancel();
    engagementStart = now;
    lastUpdate = now;
  }

  @WorkerThread
  public final void cancelEngagementTask(long now) {
    engagementTask.cancel();
  }
}
