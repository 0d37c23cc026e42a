/*
 * Relays measurement events to the owning forwarder's callback, skipping any with a null origin or
 * a name that fails the forwardable check.
 */
package app.solvano;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AllEventListener implements AppMeasurementSdk.OnEventListener {

    public final AllEventForwarder forwarder;

    public AllEventListener(AllEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void onEvent(String eventOrigin, String name, Bundle params, long timestamp) {
        if(eventOrigin == null || !EventNames.isForwardableEvent(name)) {
            return;
        }

        final Bundle data = new Bundle();
        data.putString("name", name);
        data.putLong("timestampInMillis", timestamp);
        data.putBundle("params", params);

        // Result code 3 tags this payload; the filtered listener sends code 2.
        forwarder.getCallback().sendResult(3, data);
    }
}
