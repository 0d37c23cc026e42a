/*
 * Builds an event from the origin, name and params, using the constant "auto" and the core clock's
 * current time. It then sends the event for that origin when run.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbf;

import app.api.internal.Preconditions;

public final class LogEventTask implements Runnable {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final CoreEventForwarder owner;

    public LogEventTask(CoreEventForwarder owner, String origin, String name, Bundle params) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzbf event = owner.core.getMeasurementCore().buildEvent(origin, name, params, "auto", owner.core.getClock().now(), false, true);

        // checkNotNull throws if buildEvent returned null, so no event is sent in that case.
        owner.core.sendEvent(Preconditions.checkNotNull(event), origin);
    }
}
