/*
 * Runnable that defers a fetch: when run, it asks the measurement service client reached through
 * the given service to fetch data for the stored name and origin into the given BundleReceiver. It
 * keeps only its constructor arguments.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.analytics2.BundleReceiver;

public final class SolvaNoTask implements Runnable {
    public final BundleReceiver event;
    public final String name;
    public final String origin;
    public final AppMeasurementDynamiteService service;

    public SolvaNoTask(AppMeasurementDynamiteService service, BundleReceiver event, String name, String origin) {
        this.event = event;
        this.name = name;
        this.origin = origin;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.measurement.getServiceClient().fetchIntoCallback(this.event, this.name, this.origin);
    }
}
