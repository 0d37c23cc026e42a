/*
 * Runnable that completes a remote bind. Under the connection's lock, it clears the connecting
 * flag and, unless the client already holds a proxy, installs the new one, which also flushes
 * queued tasks.
 */
package app.analytics;

public final class RemoteServiceConnectedTask implements Runnable {
    public final MeasurementServiceProxy service;
    public final MeasurementConnection connection;

    public RemoteServiceConnectedTask(MeasurementConnection connection, MeasurementServiceProxy service) {
        this.service = service;
        this.connection = connection;
    }

    @Override
    public final void run() {
        synchronized (connection) {
            MeasurementConnection.setConnecting(connection, false);
            // A proxy that arrives while one is already held is dropped, leaving the current
            // connection untouched.
            if (!connection.owner.isConnected()) {
                connection.owner.getLogger().debug().log("Connected to remote service");
                connection.owner.onServiceConnected(service);
            }
        }
    }
}
