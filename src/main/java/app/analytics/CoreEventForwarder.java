/*
 * Listens for screen events and turns each one that has an origin into a LogEventTask on the
 * core's task scheduler.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

public final class CoreEventForwarder implements ScreenEventListener {
    public final MeasurementCore core;

    public CoreEventForwarder(MeasurementCore core) {
        this.core = core;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle) {
        // TextUtils.isEmpty is true for null or "", so such events are dropped; an error is logged
        // only when the analytics context exists.
        if (TextUtils.isEmpty(origin)) {
            if (MeasurementCore.getAnalyticsContext(core) !=null) {
                MeasurementCore.getAnalyticsContext(core).getLogger().getErrorLogger().log("AppId not known when logging event", name);
            }
        } else {
            core.getTaskScheduler().schedule(new LogEventTask(this, origin, name, bundle));
        }
    }
}
