package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbf;

import app.api.internal.Preconditions;

public final class LogEventTask implements Runnable {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final EventForwarder2 owner;

    public LogEventTask(EventForwarder2 x, String s, String s1, Bundle bundle) {
        name = s;
        origin = s1;
        params = bundle;
        owner = x;
    }

    @Override
    public final void run() {
        // The event time is read from the core's clock when the task runs, not when it was
        // scheduled.
        zzbf event = owner.core.getMeasurementCore().buildEvent(name, origin, params, "auto", owner.core.getClock().now(), false, true);

        // checkNotNull makes a null event throw here instead of being sent.
        owner.core.sendEvent(Preconditions.checkNotNull(event), name);
    }
}
