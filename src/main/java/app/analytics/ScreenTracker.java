/*
 * Tracks the screen on display and turns activity lifecycle callbacks and app calls into "_vs"
 * screen events. Main-thread methods update the volatile currentScreen, previousScreen and
 * resumedScreen fields and post tasks to the worker, where sendScreenChange builds and logs the
 * event and records lastSentScreen and appScreen. Per-activity screens live in screenByActivity
 * and survive activity recreation through the saved-instance Bundle. Behaviour splits on
 * getConfig().isScreenReportingEnabled(): with it off, activity-based screens are skipped and
 * setCurrentScreen is refused.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.GuardedBy;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.api.internal.Preconditions;

/** An application service that logs screen view and stay events. */
public final class ScreenTracker extends ScreenTrackerBase {
  /**
   * Guards inForeground, currentActivity and screenViewPending, which lifecycle callbacks and
   * logScreenView read and write together.
   */
  public final Object activityLock;
  /**
   * Keyed by Activity instance; entries come from resume, restore or setCurrentScreen and are
   * removed in clearActivityScreen only while screen reporting is enabled.
   */
  public final Map<Activity, ScreenInfo> screenByActivity = new ConcurrentHashMap<>();
  /**
   * When non-null it overrides the per-activity screen in getScreenForActivity; logScreenView sets
   * it, and a different activity resuming clears it while reporting is on.
   */
  public volatile ScreenInfo resumedScreen;
  /**
   * Null between a pause and the next resume; previousScreen then stands in as the prior screen
   * for the next change.
   */
  public volatile ScreenInfo currentScreen;
  public volatile ScreenInfo previousScreen;
  /**
   * Last screen passed through sendScreenChange, touched only on the worker; appScreen is the last
   * such screen that was manual.
   */
  @VisibleForTesting public ScreenInfo lastSentScreen;
  public ScreenInfo appScreen;
  /**
   * Set on pause and cleared only when a different activity resumes, so the first logScreenView
   * after a pause is checked against the current screen for a duplicate.
   */
  @GuardedBy("activityLock")
  public volatile boolean screenViewPending;
  @GuardedBy("activityLock")
  public boolean inForeground;
  @GuardedBy("activityLock")
  public Activity currentActivity;

  public ScreenTracker(AppContext service) {
    super(service);
    this.activityLock = new Object();
  }

  @Override
  public final boolean shouldIgnoreScreens() {
    return false;
  }

  /**
   * Removes screen_name and screen_class from the caller's bundle in place so they are not copied
   * into the built "screen_view" parameters, then sends the change as manual.
   */
  public static void sendScreenViewEvent(
      ScreenTracker events,
      @Nullable Bundle bundle,
      ScreenInfo screenInfo,
      ScreenInfo previousScreenInfo,
      long time) {
    if (bundle != null) {
      bundle.remove("screen_name");
      bundle.remove("screen_class");
    }
    events.sendScreenChange(
        screenInfo,
        previousScreenInfo,
        time,
        /* manual= */ true,
        events.getUtils().buildEventParams(null, "screen_view", bundle, null, false));
  }

  @VisibleForTesting
  public final String getActivityScreenName(Class<?> clazz, String defaultName) {
    // Classes with no canonical name, such as anonymous or local classes, get defaultName.
    String canonicalName = clazz.getCanonicalName();
    if (canonicalName == null) {
      return defaultName;
    }

    // Keeps only the part after the last dot and truncates it to getMaxNameLength, for example
    // a.b.MainActivity gives MainActivity.
    final String[] split = canonicalName.split("\\.");
    String name = split.length > 0 ? split[split.length - 1] : "";
    if (name.length() > getConfig().getMaxNameLength(null, false)) {
      name = name.substring(0, getConfig().getMaxNameLength(null, false));
    }
    return name;
  }

  @WorkerThread
  public final ScreenInfo getScreenInfo(boolean filterBasic) {
    checkInitialized();
    checkOnWorkerThread();
    // With filterBasic true, appScreen, the last manual screen, is the fallback when nothing has
    // been sent yet; EngagementTimer passes the negated screen-reporting setting here.
    if (filterBasic) {
      return lastSentScreen != null ? lastSentScreen : appScreen;
    } else {
      return lastSentScreen;
    }
  }

  @MainThread
  public final void clearActivityScreen(Activity activity) {
    synchronized (activityLock) {
      if (activity == currentActivity) {
        currentActivity = null;
      }
    }
    // The current activity is forgotten even with reporting off, but the map entry is removed only
    // when it is on.
    if (!getConfig().isScreenReportingEnabled()) {
      return;
    }
    screenByActivity.remove(activity);
  }

  @MainThread
  public final void restoreActivityScreen(Activity activity, Bundle savedInstanceState) {
    if (!getConfig().isScreenReportingEnabled()) {
      return;
    }

    if (savedInstanceState == null) {
      return;
    }

    // Reads back what onActivitySaveInstanceState wrote, where the class is stored under
    // referrer_name; the restored screen is not manual and has sessionStart 0.
    Bundle info = savedInstanceState.getBundle("com.google.app_measurement.screen_service");
    if (info == null) {
      return;
    }

    ScreenInfo screenInfo =
        new ScreenInfo(
            info.getString("name"), info.getString("referrer_name"), info.getLong("id"));
    screenByActivity.put(activity, screenInfo);
  }

  @MainThread
  public final void onActivityPaused(Activity activity) {
    // Marks the app as backgrounded, so logScreenView refuses events until the next resume, and
    // arms the duplicate check for the next screen view.
    synchronized (activityLock) {
      inForeground = false;
      screenViewPending = true;
    }
    long time = getClock().elapsedRealtime();
    // With reporting off there is no per-activity screen, so only currentScreen is cleared;
    // otherwise the current screen moves to previousScreen so the next change can name it as the
    // prior screen.
    if (!getConfig().isScreenReportingEnabled()) {
      currentScreen = null;
      getWorker()
          .post(new ClearSessionTask(ScreenTracker.this, time));
    } else {
      ScreenInfo screenInfo = getScreenForActivity(activity);
      previousScreen = currentScreen;
      currentScreen = null;
      getWorker()
          .post(new SessionEndTask(this, screenInfo, time));
    }
  }

  @Deprecated
  public final void setCurrentScreen(
      @NonNull Activity activity,
      @Size(max = 36L, min = 1L) @Nullable String name,
      @Nullable @Size(max = 36L, min = 1L) String clazz) {
    if (!getConfig().isScreenReportingEnabled()) {
      getMonitor()
          .warn()
          .log(
              "setCurrentScreen cannot be called while screen reporting is disabled.");
      return;
    }

    // One snapshot of the volatile field is used for all checks below.
    ScreenInfo screen = currentScreen;
    if (screen == null) {
      getMonitor()
          .warn()
          .log(
              "setCurrentScreen cannot be called while no activity active");
      return;
    }

    // The activity must already have a map entry, which getScreenForActivity adds on resume.
    if (screenByActivity.get(activity) == null) {
      getMonitor()
          .warn()
          .log(
              "setCurrentScreen must be called with an activity in the activity lifecycle");
      return;
    }

    // A null class defaults to the activity's short class name before the comparison, so passing
    // only a new name still counts as a change.
    if (clazz == null) {
      clazz = getActivityScreenName(activity.getClass(), "Activity");
    }

    boolean sameClass = Objects.equals(screen.screenClass, clazz);
    boolean sameName = Objects.equals(screen.screenName, name);

    if (sameClass && sameName) {
      getMonitor()
          .warn()
          .log(
              "setCurrentScreen cannot be called with the same class and name");
      return;
    }

    // Lengths are checked after the duplicate test; a null name is allowed, but an empty one or
    // one over getMaxNameLength is rejected.
    if (name != null && (name.length() <= 0 || name.length() > getConfig().getMaxNameLength(null, false))) {
      getMonitor()
          .warn()
          .logValue(
              "Invalid screen name length in setCurrentScreen. Length",
              name.length());
      return;
    }

    if (clazz != null
        && (clazz.length() <= 0
            || clazz.length() > getConfig().getMaxNameLength(null, false))) {
      getMonitor()
          .warn()
          .logValue(
              "Invalid class name length in setCurrentScreen. Length", clazz.length());
      return;
    }

    getMonitor()
        .verbose()
        .logValues(
            "Setting current screen to name, class", name == null ? "null" : name, clazz);
    // The new entry has a fresh id and replaces the activity's old one, so later resumes of this
    // activity report it; the ScreenInfo itself is built with manual false, and only the change is
    // flagged manual.
    ScreenInfo screenInfo =
        new ScreenInfo(name, clazz, getUtils().nextScreenId());
    screenByActivity.put(activity, screenInfo);

    recordScreenChange(activity, screenInfo, true);
  }

  @MainThread
  public final void recordScreenChange(
      Activity activity, ScreenInfo screenInfo, boolean manual) {
    // The prior screen is the current one or, after a pause has cleared it, the screen saved as
    // previousScreen on pause.
    ScreenInfo oldScreen = currentScreen == null ? previousScreen : currentScreen;

    // Use the activity class name when there is no screen class.
    if (screenInfo.screenClass == null) {
      String clazz = null;
      // With a null activity the class stays null in the rebuilt screen.
      if (activity != null) {
        clazz = getActivityScreenName(activity.getClass(), "Activity");
      }
      screenInfo =
          new ScreenInfo(
              screenInfo.screenName,
              clazz,
              screenInfo.screenId,
              screenInfo.manual,
              screenInfo.sessionStart);
    }
    previousScreen = this.currentScreen;
    currentScreen = screenInfo;
    // The stamp is taken here on the main thread and carried by ScreenChangeRunnable, so the
    // worker sees when the change happened rather than when it ran.
    long time = getClock().elapsedRealtime();
    getWorker()
        .post(
            new ScreenChangeRunnable(this, screenInfo, oldScreen, time, manual));
  }

  public final void logScreenView(@Nullable Bundle screenViewBundle, long now) {
    String name = null;
    String clazz = null;
    // Validation and the duplicate check run under activityLock for a consistent foreground state
    // and current activity; the screen fields are updated after the lock is released.
    synchronized (activityLock) {
      if (!inForeground) {
        getMonitor()
            .warn()
            .log("Cannot log screen view event when the app is in the background.");
        return;
      }

      if (screenViewBundle != null) {
        name = screenViewBundle.getString("screen_name");
        // A null name or class is allowed, but an empty value or one over getMaxNameLength rejects
        // the whole event.
        if (name != null && (name.length() <= 0 || name.length() > getConfig().getMaxNameLength(null, false))) {
          getMonitor().warn().logValue("Invalid screen name length for screen view. Length", name.length());
          return;
        }

        clazz = screenViewBundle.getString("screen_class");
        if (clazz != null && (clazz.length() <= 0 || clazz.length() > getConfig().getMaxNameLength(null, false))) {
          getMonitor().warn().logValue("Invalid screen class length for screen view. Length", clazz.length());
          return;
        }
      }

      // A missing class falls back to the current activity's short name, or the literal "Activity"
      // when no activity is current.
      if (clazz == null) {
        clazz =
            currentActivity != null
                ? getActivityScreenName(currentActivity.getClass(), "Activity")
                : "Activity";
      }

      // Skip a repeat of the screen recorded on resume.
      ScreenInfo screen = currentScreen;
      // The check runs once per pause: screenViewPending is cleared whether or not the screen
      // matches, so a second identical call is logged.
      if (screenViewPending && screen != null) {
        screenViewPending = false;
        boolean sameClass = Objects.equals(screen.screenClass, clazz);
        boolean sameName = Objects.equals(screen.screenName, name);
        if (sameClass && sameName) {
          getMonitor()
              .warn()
              .log(
                  "Ignoring call to log screen view event with duplicate parameters.");
          return;
        }
      }
    }

    getMonitor()
        .verbose()
        .logValues(
            "Logging screen view with name, class", name == null ? "null" : name, clazz == null ? "null" : clazz);
    ScreenInfo oldScreen = currentScreen == null ? previousScreen : currentScreen;
    // manual is true and sessionStart is this call's now, so sendScreenChange stamps the event
    // with now instead of the current wall-clock time.
    ScreenInfo newScreen =
        new ScreenInfo(name, clazz, getUtils().nextScreenId(), true, now);
    currentScreen = newScreen;
    previousScreen = oldScreen;
    // Setting resumedScreen makes a later resume of the same activity keep reporting this screen,
    // until a different activity resumes.
    resumedScreen = newScreen;
    long time = getClock().elapsedRealtime();
    getWorker()
        .post(
            new ScreenEventTask(this, screenViewBundle, newScreen, oldScreen, time));
  }

  @WorkerThread
  public final void sendScreenChange(
      ScreenInfo newScreenInfo,
      @Nullable ScreenInfo oldScreenInfo,
      long now,
      boolean manual,
      Bundle extras) {
    checkOnWorkerThread();

    // Same id, class and name as the previous screen.
    boolean sameScreen = false;
    // A change counts as a repeat only when id, class and name all match; for example the same
    // ScreenInfo as old and new logs no "_vs" but still updates lastSentScreen and notifies the
    // logger.
    if (oldScreenInfo != null && oldScreenInfo.screenId == newScreenInfo.screenId) {
      sameScreen =
          Objects.equals(oldScreenInfo.screenClass, newScreenInfo.screenClass)
              && Objects.equals(oldScreenInfo.screenName, newScreenInfo.screenName);
    }
    // Engagement is charged only for manual changes after at least one screen has been sent.
    boolean engaged = manual && lastSentScreen != null;

    if (!sameScreen) {
      Bundle params;
      if (extras != null) {
        // The extras are copied so adding screen parameters leaves the caller's Bundle unchanged.
        params = new Bundle(extras);
      } else {
        params = new Bundle();
      }

      AnalyticsUtils.addScreenParams(newScreenInfo, params, true);

      // _pn, _pc and _pi describe the previous screen; name and class are left out when null, but
      // the id is always added.
      if (oldScreenInfo != null) {
        String name = oldScreenInfo.screenName;
        if (name != null) {
          params.putString("_pn", name);
        }

        String clazz = oldScreenInfo.screenClass;
        if (clazz != null) {
          params.putString("_pc", clazz);
        }
        params.putLong("_pi", oldScreenInfo.screenId);
      }

      if (engaged) {
        // updateElapsedTime moves the timer's lastUpdate, so this duration is not counted again by
        // the next engagement event; lastUpdate 4000 and now 9000 attach 5000.
        long duration = getLifecycleTracker().engagementTimer.updateElapsedTime(now);
        if (duration > 0) {
          getUtils().putEngagementTime(params, duration);
        }
      }

      if (!getConfig().isScreenReportingEnabled()) {
        params.putLong("_mst", 1);
      }

      String src = newScreenInfo.manual ? "app" : "auto";
      long time = getClock().currentTimeMillis();

      // Manual screens with a nonzero sessionStart use it as the event time; all others use the
      // current wall-clock time.
      if (newScreenInfo.manual && newScreenInfo.sessionStart != 0) {
        time = newScreenInfo.sessionStart;
      }
      getEventLogger().logEventAt(src, "_vs", time, params);
    }

    // Runs even for a repeated screen, with the outgoing lastSentScreen before it is replaced and
    // suppressInvalidate true.
    if (engaged) {
      handleScreenExit(lastSentScreen, true, now);
    }

    // lastSentScreen is updated even when no event was logged for a repeat.
    lastSentScreen = newScreenInfo;
    if (newScreenInfo.manual) {
      this.appScreen = newScreenInfo;
    }

    getLogger().onScreenChanged(newScreenInfo);
  }

  /**
   * Refreshes the engagement tracker, then asks the lifecycle tracker to record engagement for the
   * exited screen; a true result clears the screen's engagementSent flag, and a null screen counts
   * as not yet logged.
   */
  @WorkerThread
  public final void handleScreenExit(ScreenInfo screenInfo, boolean suppressInvalidate, long now) {
    getEngagementTracker().updateEngagementTime(getClock().elapsedRealtime());
    boolean timeLogged = screenInfo != null && screenInfo.engagementSent;
    boolean overflow = getLifecycleTracker().recordEngagementTime(timeLogged, suppressInvalidate, now);

    if (overflow && screenInfo != null) {
      screenInfo.engagementSent = false;
    }
  }

  public final ScreenInfo getCurrentScreenInfo() {
    return currentScreen;
  }

  @MainThread
  public final void onActivityResumed(Activity activity) {
    synchronized (activityLock) {
      inForeground = true;
      // Only a different activity resets screenViewPending and, with reporting on, clears
      // resumedScreen so the new activity's own screen is used.
      if (activity != currentActivity) {
        synchronized (activityLock) {
          currentActivity = activity;
          screenViewPending = false;
        }
        if (getConfig().isScreenReportingEnabled()) {
          resumedScreen = null;
          getWorker()
              .post(new ResetCallbackTask(ScreenTracker.this));
        }
      }
    }
    // With reporting off, the screen set by logScreenView becomes current again and no screen
    // change is recorded.
    if (!getConfig().isScreenReportingEnabled()) {
      currentScreen = resumedScreen;
      getWorker()
          .post(new ScreenResetTask(ScreenTracker.this));
      return;
    }

    // The activity's screen, or resumedScreen when set, is recorded as an automatic change, and
    // then a TimedRunnable with the resume time is posted.
    recordScreenChange(activity, getScreenForActivity(activity), false);
    EngagementTracker provider = getEngagementTracker();
    long time = provider.getClock().elapsedRealtime();
    provider
        .getWorker()
        .post(new TimedRunnable(provider, time));
  }

  @MainThread
  public final void onActivitySaveInstanceState(Activity activity, Bundle outBundle) {
    if (!getConfig().isScreenReportingEnabled()) {
      return;
    }

    if (outBundle == null) {
      return;
    }

    // Only activities with a map entry are saved; the keys match what restoreActivityScreen reads.
    ScreenInfo screenInfo = screenByActivity.get(activity);
    if (screenInfo == null) {
      return;
    }

    Bundle info = new Bundle();
    info.putLong("id", screenInfo.screenId);
    info.putString("name", screenInfo.screenName);
    info.putString("referrer_name", screenInfo.screenClass);
    outBundle.putBundle("com.google.app_measurement.screen_service", info);
  }

  /**
   * Get the screen information for the Activity, creating and storing it if missing. Returns the
   * resumed screen instead when one is set.
   */
  @MainThread
  public final ScreenInfo getScreenForActivity(@NonNull Activity activity) {
    Preconditions.checkNotNull(activity);
    ScreenInfo screenInfo = screenByActivity.get(activity);
    // Created entries have a null name and the short class name, so automatic screens are told
    // apart by class.
    if (screenInfo == null) {
      String clazz = getActivityScreenName(activity.getClass(), "Activity");
      screenInfo =
          new ScreenInfo(null, clazz, getUtils().nextScreenId());
      screenByActivity.put(activity, screenInfo);
    }
    return resumedScreen != null ? resumedScreen : screenInfo;
  }

  public static ScreenInfo getAppScreen(ScreenTracker provider) {
    return provider.appScreen;
  }

  public static void clearAppScreen(ScreenTracker provider, ScreenInfo screenInfo) {
    provider.appScreen = null;
  }

  public static void dispatchScreenChange(
      ScreenTracker provider,
      ScreenInfo newScreenInfo,
      @Nullable ScreenInfo oldScreenInfo,
      long time,
      boolean manual,
      @Nullable Bundle extras) {
    provider.sendScreenChange(newScreenInfo, oldScreenInfo, time, manual, null);
  }

  public static void dispatchScreenExit(
      ScreenTracker provider, ScreenInfo screenInfo, boolean engagedOnly, long time) {
    // Exits with suppressInvalidate false, unlike the exit inside sendScreenChange.
    provider.handleScreenExit(screenInfo, false, time);
  }
}
