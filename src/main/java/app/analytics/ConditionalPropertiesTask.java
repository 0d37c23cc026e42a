/*
 * Fetches conditional properties for an origin and event name from the remote measurement service
 * and hands them, converted to Bundles, to a BundleReceiver through the client's result handler.
 * The task runs the remote query and the conversion, then resets the client's timer after a
 * successful call.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.ArrayList;

import app.api.internal.Preconditions;

import app.analytics2.BundleReceiver;

public final class ConditionalPropertiesTask implements Runnable {
    public final String origin;
    public final String eventName;
    public final zzn appMetadata;
    public final BundleReceiver callback;
    public final MeasurementServiceClient measurement;

    public ConditionalPropertiesTask(MeasurementServiceClient measurement, String origin, String eventName, zzn appMetadata, BundleReceiver callback) {
        this.origin = origin;
        this.eventName = eventName;
        this.appMetadata = appMetadata;
        this.callback = callback;
        this.measurement = measurement;
    }

    @Override
    public final void run() {
        ArrayList<Bundle> arrayList = new ArrayList<>();
        try {
            MeasurementServiceProxy service = MeasurementServiceClient.getService(this.measurement);
            // This return still runs the finally block, so the callback receives the initial empty
            // list even when there is no service.
            if (service == null) {
                this.measurement.getLogger().getError().log("Failed to get conditional properties; not connected to service", this.origin, this.eventName);
                return;
            }
            Preconditions.checkNotNull(this.appMetadata);
            arrayList = ConditionalPropertyConverter.convert(service.getConditionalProperties(this.origin, this.eventName, this.appMetadata));
            // The timer is reset only after a successful remote call and conversion; both failure
            // paths skip it.
            MeasurementServiceClient.resetTimer(this.measurement);
        } catch (RemoteException e) {
            // The remote exception is logged here and not rethrown; the caller learns of the
            // failure only through the empty list.
            this.measurement.getLogger().getError().log("Failed to get conditional properties; remote exception", this.origin, this.eventName, e);
        } finally {
            // the callback always gets a result, empty on failure
            this.measurement.getResultHandler().deliverResult(this.callback, arrayList);
        }
    }
}
