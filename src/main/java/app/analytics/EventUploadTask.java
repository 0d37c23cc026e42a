/*
 * Sends one analytics event to the remote measurement service, taking one of three routes. The
 * internal route passes the app metadata and an optional event to the client's flushQueuedData.
 * For other calls, an empty origin sends the event with metadata, and a non-empty origin sends it
 * with the logger's session tag. If no service is connected, the event is logged as discarded and
 * nothing else happens.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzn;

import app.api.internal.Preconditions;

public final class EventUploadTask implements Runnable {
    public final boolean isInternal;
    public final zzn appMetadata;
    public final boolean omitEvent;
    public final zzbf event;
    public final String origin;
    public final MeasurementServiceClient measurement;

    public EventUploadTask(MeasurementServiceClient measurement, boolean isInternal, zzn appMetadata, boolean omitEvent, zzbf event, String origin) {
        this.isInternal = isInternal;
        this.appMetadata = appMetadata;
        this.omitEvent = omitEvent;
        this.event = event;
        this.origin = origin;
        this.measurement = measurement;
    }

    @Override
    public final void run() {
        MeasurementServiceProxy service = MeasurementServiceClient.getService(this.measurement);
        if (service == null) {
            this.measurement.getLogger().getError().log("Discarding data. Failed to send event to service");
            return;
        }
        // On the internal route, any RemoteException is left to flushQueuedData; only the other
        // route catches it here.
        if (this.isInternal) {
            Preconditions.checkNotNull(this.appMetadata);
            // When omitEvent is set, null is passed in place of the event, so only the
            // metadata-driven work is done.
            this.measurement.flushQueuedData(service, this.omitEvent ? null : this.event, this.appMetadata);
        } else {
            try {
                // TextUtils.isEmpty treats both null and "" as empty, so either one selects the
                // metadata route, and that route requires non-null metadata.
                if (TextUtils.isEmpty(this.origin)) {
                    Preconditions.checkNotNull(this.appMetadata);
                    service.sendEventWithMetadata(this.event, this.appMetadata);
                } else {
                    service.sendEvent(this.event, this.origin, this.measurement.getLogger().getSessionTag());
                }
            } catch (RemoteException e) {
                this.measurement.getLogger().getError().log("Failed to send event to the service", e);
            }
        }
        // The timer is reset after either route, even when sendEvent failed with a
        // RemoteException, but not when there was no service.
        MeasurementServiceClient.resetTimer(this.measurement);
    }
}
