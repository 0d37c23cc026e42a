/*
 * Applies a consent update for the engine in a fixed order. It first updates the analytics-enabled
 * state from the event, then calls setConsentInternal with the timestamp, and finally updates
 * storage consent from the event and params.
 */
package app.analytics;

public final class DeferredMeasurementTask implements Runnable {
    public final EventRecord2 event;
    public final long timestamp;
    public final boolean internal;
    public final EventRecord2 params;
    public final MeasurementEngine owner;

    public DeferredMeasurementTask(MeasurementEngine owner, EventRecord2 event, long timestamp, boolean internal, EventRecord2 params) {
        this.event = event;
        this.timestamp = timestamp;
        this.internal = internal;
        this.params = params;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.updateAnalyticsEnabled(event);

        // The fourth argument is always false here, while the last one comes from the caller.
        MeasurementEngine.setConsentInternal(owner, event, timestamp, false, internal);

        MeasurementEngine.updateStorageConsent(owner, event, params);
    }
}
