/*
 * Forwards only events whose name is in the forwarder's allow-list, sending the public form of the
 * name under "events".
 */
package app.solvano;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {

    public final ConfiguredEventForwarder forwarder;

    public FilteredEventListener(ConfiguredEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void onEvent(String eventOrigin, String name, Bundle params, long timestamp) {

        // The lookup reads the live set, so a change from setEvents applies to the next event.
        if (!forwarder.eventNames.contains(name)) {
            return;
        }

        final Bundle data = new Bundle();
        data.putString("events", EventNames.toPublicEventName(name));
        forwarder.getCallback().sendResult(2, data);
    }
}
