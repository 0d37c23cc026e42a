/*
 * Reacts to activity pause and resume events on the worker thread and drives the engagement,
 * session and screen helpers from them. On pause it starts a delayed session timer and, when
 * automatic screen reporting is on, cancels the pending engagement task. On resume it may start
 * engagement timing, cancels the session timer, and asks the screen reporter to report the current
 * screen. The three helpers keep a reference back to this tracker and share its handler and
 * uploadEnabled flag. Both entry points call ensureHandler first, because the session timer posts
 * to and removes from that handler.
 */
package app.analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.WorkerThread;

import app.analytics2.MainHandler;

/** Tracks activity pauses and resumes and drives the engagement and session timers. */
public final class ActivityLifecycleTracker extends ScreenTrackerBase {
  public final ScreenReporter screenReporter = new ScreenReporter(this);
  public final EngagementTimer engagementTimer = new EngagementTimer(this);
  public final SessionTimer sessionTimer = new SessionTimer(this);
  /** A handler on the main looper. */
  public Handler handler;

  /**
   * Starts true and is cleared by SessionTimer.cancelTimer on every resume, so it only stays true
   * until the first resume.
   */
  public boolean uploadEnabled = true;

  public ActivityLifecycleTracker(AppContext context) {
    super(context);
  }

  public static void onActivityPaused(ActivityLifecycleTracker tracker, long timestamp) {
    tracker.checkWorkerThread();
    // startTimer posts to tracker.handler, which stays null until ensureHandler creates it.
    tracker.ensureHandler();

    tracker.getLogger().info().log("Activity paused, time", timestamp);
    tracker.sessionTimer.startTimer(timestamp);
    if (tracker.getAppConfig().isScreenReportingEnabled()) {
      tracker.engagementTimer.cancelEngagementTask(timestamp);
    }
  }

  public static void onActivityResumed(ActivityLifecycleTracker tracker, long timestamp) {
    tracker.checkWorkerThread();
    tracker.ensureHandler();
    tracker.getLogger().info().log("Activity resumed, time", timestamp);
    // With the session consent flag on, engagement starts if screen reporting is enabled or
    // uploads are allowed; with it off, the first-launch marker is checked in place of
    // uploadEnabled.
    if (tracker.getAppConfig().getBooleanDefault(MeasurementFlags.sessionConsentFlag)) {
      if (tracker.getAppConfig().isScreenReportingEnabled() || tracker.uploadEnabled) {
        tracker.engagementTimer.startEngagement(timestamp);
      }
    } else {
      if (tracker.getAppConfig().isScreenReportingEnabled()
          || tracker.getSessionInfo().firstLaunch.get()) {
        tracker.engagementTimer.startEngagement(timestamp);
      }
    }
    // cancelTimer also sets firstLaunch and uploadEnabled to false, so the engagement checks above
    // must run first; moving this call earlier would make both read false.
    tracker.sessionTimer.cancelTimer();
    ScreenReporter reporter = tracker.screenReporter;
    reporter.tracker.checkWorkerThread();
    // The screen is only reported while the app context is enabled, using the clock's current time
    // rather than the event timestamp.
    if (reporter.tracker.appContext.isEnabled()) {
      reporter.reportScreenIfReady(reporter.tracker.getClock().now(), false);
    }
  }

  @WorkerThread
  public void setUploadEnabled(boolean enabled) {
    checkWorkerThread();
    uploadEnabled = enabled;
  }

  /**
   * Passes the caller's uploadEnabled argument to the engagement timer; the tracker's own
   * uploadEnabled field is not read here.
   */
  public boolean checkTimeout(
      boolean isFirstLaunch, boolean uploadEnabled, long currentTimestampMillis) {
    return engagementTimer.recordEngagement(
        isFirstLaunch,
        uploadEnabled,
        currentTimestampMillis);
  }

  /** Returns true if upload is enabled. */
  @WorkerThread
  public boolean isUploadEnabled() {
    checkWorkerThread();
    return uploadEnabled;
  }

  @WorkerThread
  public void ensureHandler() {
    checkWorkerThread();
    if (handler == null) {
      handler = new MainHandler(Looper.getMainLooper());
    }
  }

  public static Handler getHandler(ActivityLifecycleTracker tracker) {
    return tracker.handler;
  }

  public static void ensureHandlerFor(ActivityLifecycleTracker tracker) {
    tracker.ensureHandler();
  }

  @Override
  public boolean isMainThread() {
    return false;
  }
}
