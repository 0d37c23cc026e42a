/*
 * Runnable that reports a disconnect to the connection's owning client, naming
 * AppMeasurementService in the owner's own package; the client then drops its proxy and rebinds.
 */
package app.analytics;

import android.content.ComponentName;

public final class DisconnectTask implements Runnable {
    public final MeasurementConnection connection;

    public DisconnectTask(MeasurementConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        MeasurementServiceClient.onDisconnected(connection.owner, new ComponentName(connection.owner.getContext(), "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
