/*
 * Runs the connected step for a ClientConnection. While holding the connection's monitor, it
 * clears the connecting flag and, only if the owner is not already connected, logs and passes the
 * service proxy to onServiceConnected.
 */
package app.analytics;

public final class ConnectedTask implements Runnable {
    public final MeasurementServiceProxy pendingTask;
    public final ClientConnection connection;

    public ConnectedTask(ClientConnection clientConnection, MeasurementServiceProxy measurementServiceProxy) {
        pendingTask = measurementServiceProxy;
        this.connection = clientConnection;
    }

    @Override
    public final void run() {
        // Makes the flag change and the connected check one step for other code that synchronizes
        // on the same connection.
        synchronized (this.connection) {
            ClientConnection.setConnecting(this.connection, false);
            if (!this.connection.owner.isConnected()) {
                this.connection.owner.getLogger().getVerboseLogger().log("Connected to service");
                this.connection.owner.onServiceConnected(this.pendingTask);
            }
        }
    }
}
