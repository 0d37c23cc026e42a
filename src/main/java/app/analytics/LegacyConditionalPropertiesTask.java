/*
 * Older-style blocking query for conditional properties. A caller waits on the shared
 * AtomicReference, and this task fills it and wakes the caller. Inside the reference's monitor it
 * picks one of two remote calls: one keyed by app metadata when the package name is empty, and one
 * keyed by package name otherwise. On a missing service or a RemoteException it stores an empty
 * list, so a waiting thread never reads a stale or unset value.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzn;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.api.internal.Preconditions;

public final class LegacyConditionalPropertiesTask implements Runnable {
    public final AtomicReference result;
    public final String packageName;
    public final String name;
    public final String origin;
    public final zzn appMetadata;
    public final MeasurementServiceClient measurement;

    public LegacyConditionalPropertiesTask(MeasurementServiceClient measurement, AtomicReference result, String packageName, String name, String origin, zzn appMetadata) {
        this.result = result;
        this.packageName = packageName;
        this.name = name;
        this.origin = origin;
        this.appMetadata = appMetadata;
        this.measurement = measurement;
    }

    @Override
    public final void run() {
        // Holding the reference's monitor is required for the notify in finally. Without it,
        // notify throws IllegalMonitorStateException. Holding it also keeps the waiter from
        // reading the result while it is half set.
        synchronized (this.result) {
            try {
                MeasurementServiceProxy service = MeasurementServiceClient.getService(this.measurement);
                if (service == null) {
                    this.measurement.getLogger().getError().log("(legacy) Failed to get conditional properties; not connected to service", MeasurementLogger.formatForLog(this.packageName), this.name, this.origin);
                    // The result is set before returning, and finally still runs, so the waiter is
                    // woken with an empty list.
                    this.result.set(Collections.emptyList());
                    return;
                }
                // An empty or null package name selects the metadata-based call, which requires
                // non-null metadata. Any other package name uses the package-keyed call, and the
                // metadata is not used.
                if (TextUtils.isEmpty(this.packageName)) {
                    Preconditions.checkNotNull(this.appMetadata);
                    this.result.set(service.getConditionalProperties(this.name, this.origin, this.appMetadata));
                } else {
                    this.result.set(service.getConditionalPropertiesForPackage(this.packageName, this.name, this.origin));
                }
                // The timer is reset only when one of the remote calls returned without throwing.
                MeasurementServiceClient.resetTimer(this.measurement);
            } catch (RemoteException e) {
                this.measurement.getLogger().getError().log("(legacy) Failed to get conditional properties; remote exception", MeasurementLogger.formatForLog(this.packageName), this.name, e);
                // The exception is logged with the package name formatted by formatForLog, and the
                // caller sees only the empty list.
                this.result.set(Collections.emptyList());
            } finally {
                // wake the thread waiting on the result
                this.result.notify();
            }
        }
    }
}
