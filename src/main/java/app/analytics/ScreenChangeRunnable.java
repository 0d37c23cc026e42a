/*
 * Carries one screen change from the main thread to the worker: the tracker captures both screens,
 * the elapsed-realtime stamp and the manual flag when the change happens, and run replays them
 * through ScreenTracker.dispatchScreenChange.
 */
package app.analytics;

/** Runs task to record screen change. */
public final class ScreenChangeRunnable implements Runnable {
  public final ScreenInfo screen;
  public final ScreenInfo previousScreen;
  public final long time;
  public final boolean isManual;
  public final ScreenTracker tracker;

  public ScreenChangeRunnable(
      ScreenTracker tracker,
      ScreenInfo screen,
      ScreenInfo previousScreen,
      long time,
      boolean isManual) {
    this.screen = screen;
    this.previousScreen = previousScreen;
    this.time = time;
    this.isManual = isManual;
    this.tracker = tracker;
  }

  @Override
  public final void run() {
    // Null extras are passed, so the resulting "_vs" event carries only screen parameters.
    ScreenTracker.dispatchScreenChange(tracker, screen, previousScreen, time, isManual, null);
  }
}
