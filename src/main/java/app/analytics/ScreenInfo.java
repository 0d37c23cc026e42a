/*
 * Holds one screen's id, name and class, whether the app set it, and the session start used as its
 * event time; every field is final except engagementSent, which ScreenTracker.handleScreenExit can
 * set back to false.
 */
package app.analytics;

import androidx.annotation.Nullable;

public final class ScreenInfo {
  public final long screenId;
  public final @Nullable String screenName;
  public final @Nullable String screenClass;
  public final long sessionStart;
  public final boolean manual;
  public boolean engagementSent;

  public ScreenInfo(
      @Nullable String screenName, @Nullable String screenClass, long screenId) {
    // The short form gives manual false and sessionStart 0, so sendScreenChange logs the screen as
    // "auto" at the current wall-clock time.
    this(screenName, screenClass, screenId, false, 0);
  }

  public ScreenInfo(
      @Nullable String screenName,
      @Nullable String screenClass,
      long screenId,
      boolean manual,
      long sessionStart) {
    this.screenName = screenName;
    this.screenClass = screenClass;
    this.screenId = screenId;
    this.engagementSent = false;
    this.manual = manual;
    this.sessionStart = sessionStart;
  }
}
