/*
 * When run, passes the connection's owner and the stored ComponentName to
 * MeasurementServiceClient.onDisconnected, so that the call can be posted and made later.
 */
package app.analytics;

import android.content.ComponentName;

public final class ServiceConnectedTask implements Runnable {
    public final ComponentName componentName;
    public final ClientConnection connection;

    public ServiceConnectedTask(ClientConnection clientConnection, ComponentName componentName) {
        this.componentName = componentName;
        this.connection = clientConnection;
    }

    @Override
    public final void run() {
        MeasurementServiceClient.onDisconnected(this.connection.owner, this.componentName);
    }
}
