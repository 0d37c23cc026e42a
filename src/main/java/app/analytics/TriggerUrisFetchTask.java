/*
 * Fetches trigger URIs from the measurement service for the given params and returns them through
 * a shared AtomicReference. The body runs while holding the reference's monitor, and notify is
 * called in finally, so a thread waiting on that object wakes on every path. Unlike the
 * instance-id tasks, there is no consent check and nothing is cached.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.concurrent.atomic.AtomicReference;

import app.api.internal.Preconditions;

public final class TriggerUrisFetchTask implements Runnable {
    public final AtomicReference resultRef;
    public final zzn service;
    public final Bundle params;
    public final MeasurementServiceClient manager;

    public TriggerUrisFetchTask(MeasurementServiceClient manager, AtomicReference resultRef, zzn service, Bundle bundle) {
        this.resultRef = resultRef;
        this.service = service;
        this.params = bundle;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Owning this monitor is required for notify and keeps the set and the wake-up together.
        synchronized (resultRef) {
            try {
                MeasurementServiceProxy proxy = MeasurementServiceClient.getService(manager);
                if (proxy == null) {
                    // The reference is left untouched, so the waiter reads its earlier contents.
                    manager.getLogger().getErrorLogger().log("Failed to get trigger URIs; not connected to service");
                } else {
                    Preconditions.checkNotNull(service);
                    // Whatever the proxy returns is stored as is, including null.
                    resultRef.set(proxy.getTriggerUris(service, params));
                    MeasurementServiceClient.resetTimer(manager);
                }
            } catch (RemoteException exception) {
                manager.getLogger().getErrorLogger().log("Failed to get trigger URIs; remote exception", exception);
            } finally {
                // Wake the thread waiting on the result.
                resultRef.notify();
            }
        }
    }
}
