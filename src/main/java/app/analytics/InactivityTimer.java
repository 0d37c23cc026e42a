/*
 * Delayed task that, when it fires, has the owning client unbind from the service if it is still
 * connected.
 */
package app.analytics;

public final class InactivityTimer extends DelayedTask {
    public final MeasurementServiceClient owner;

    public InactivityTimer(MeasurementServiceClient client, TaskScheduler scheduler) {
        super(scheduler);
        owner = client;
    }

    @Override
    public final void run() {
        MeasurementServiceClient.onInactivity(owner);
    }
}
