package app.analytics;

/**
 * Applies a consent change on the thread that runs it: analytics-enabled state first, then
 * consent, then storage consent.
 */
public final class DeferredMeasurementTask implements Runnable {
    public final EventRecord2 event;
    public final long timestamp;
    public final boolean internal;
    public final EventRecord2 params;
    public final MeasurementEngine owner;

    public DeferredMeasurementTask(MeasurementEngine ooo, EventRecord2 o, long l, boolean z, EventRecord2 o1) {
        event = o;
        timestamp = l;
        internal = z;
        params = o1;
        owner = ooo;
    }

    @Override
    public final void run() {
        owner.updateAnalyticsEnabled(event);

        MeasurementEngine.setConsentInternal(owner, event, timestamp, false, internal);

        MeasurementEngine.updateStorageConsent(owner, event, params);
    }
}
