/*
 * Fetches the app instance id from the measurement service and returns it through a shared
 * AtomicReference rather than a callback. The whole body runs while holding the reference's
 * monitor, and notify is called in finally, so a thread waiting on that object wakes once the
 * value is in place. A denied analytics storage consent sets the reference to null and clears the
 * stored and cached id. A missing proxy or a RemoteException leaves the reference holding whatever
 * it held before.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.concurrent.atomic.AtomicReference;

import app.api.internal.Preconditions;

public final class AppInstanceIdTask implements Runnable {
    public final AtomicReference resultRef;
    public final zzn service;
    public final MeasurementServiceClient manager;
    public AppInstanceIdTask(MeasurementServiceClient manager, AtomicReference resultRef, zzn service) {
       this.resultRef = resultRef;
       this.service = service;
       this.manager = manager;
    }

    @Override
    public final void run() {
        // Object.notify requires owning this monitor, and holding it across the work means a
        // waiter cannot resume between the set and the notify.
        synchronized (resultRef) {
            try {
                if (!manager.getSettingsManager().getConsent().isAnalyticsStorageAllowed()) {
                    manager.getLogger().getInfoLogger().log("Analytics storage consent denied; will not get app instance id");
                    manager.getAppStore().setAppInstanceId(null);
                    manager.getSettingsManager().appInstanceIdCache.set(null);
                    resultRef.set(null);
                    return;
                }

                MeasurementServiceProxy proxy = MeasurementServiceClient.getService(manager);
                if (proxy == null) {
                    // No value is set here, so the waiter reads the reference's earlier contents.
                    manager.getLogger().getErrorLogger().log("Failed to get app instance id");
                } else {
                    Preconditions.checkNotNull(service);
                    resultRef.set(proxy.getAppInstanceId(service));
                    // The stored value is read back as a String so the same id goes to the app
                    // store and the cache.
                    String id = (String) resultRef.get();
                    if (id != null) {
                        manager.getAppStore().setAppInstanceId(id);
                        manager.getSettingsManager().appInstanceIdCache.set(id);
                    }
                    MeasurementServiceClient.resetTimer(manager);
                }
            } catch (RemoteException exception) {
                manager.getLogger().getErrorLogger().log("Failed to get app instance id", exception);
            } finally {
                // Wake the thread waiting on the result.
                resultRef.notify();
            }
        }
    }
}
