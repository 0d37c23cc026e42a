/*
 * Runs MeasurementEngine.processBundle for one stored Bundle, so processing can be posted to
 * another thread or queue.
 */
package app.analytics;

import android.os.Bundle;

public final class EventBundleTask implements Runnable {
    public final Bundle bundle;
    public final MeasurementEngine service;

    public EventBundleTask(MeasurementEngine service, Bundle bundle) {
        this.bundle = bundle;
        this.service = service;
    }

    @Override
    public final void run() {
        MeasurementEngine.processBundle(this.service, this.bundle);
    }
}
