/*
 * Defers one screen-view send: it holds the screen bundle, previous and current ScreenInfo and a
 * timestamp, and passes them to ScreenTracker.sendScreenViewEvent when run.
 */
package app.analytics;

import android.os.Bundle;

public final class ScreenEventTask implements Runnable {
    public final Bundle bundle;
    public final ScreenInfo previousScreen;
    public final ScreenInfo currentScreen;
    public final long timestamp;
    public final ScreenTracker handler;

    public ScreenEventTask(ScreenTracker handler, Bundle bundle, ScreenInfo screen, ScreenInfo trackedScreen, long timestamp) {
        this.bundle = bundle;
        // The constructor parameter named screen is stored as previousScreen and trackedScreen as
        // currentScreen; callers must pass them in that order.
        this.previousScreen = screen;
        this.currentScreen = trackedScreen;
        this.timestamp = timestamp;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ScreenTracker.sendScreenViewEvent(this.handler, this.bundle, this.previousScreen, this.currentScreen, this.timestamp);
    }
}
