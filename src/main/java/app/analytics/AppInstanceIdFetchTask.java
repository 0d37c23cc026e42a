/*
 * Fetches the app instance id from the measurement service and reports it to a receiver. If
 * analytics storage consent is denied, it clears the stored and cached id without contacting the
 * service. Otherwise it asks the service proxy for the id, saves any non-null result in both the
 * app store and the settings cache, and calls resetTimer. The finally block hands the id to the
 * callback registry on every path.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import app.analytics2.BundleReceiver;
import app.api.internal.Preconditions;

public final class AppInstanceIdFetchTask implements Runnable {

    public final zzn service;
    public final BundleReceiver handler;
    public final MeasurementServiceClient manager;

    public AppInstanceIdFetchTask(MeasurementServiceClient manager, zzn service, BundleReceiver handler) {
        this.service = service;
        this.handler = handler;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Starts as null so that the consent-denied return, the missing-proxy return and a
        // RemoteException all report null to the handler.
        String instanceId =null;
        try {
            if(!manager.getSettingsManager().getConsent().isAnalyticsStorageAllowed()) {
                manager.getLogger().getInfoLogger().log("Analytics storage consent denied; will not get app instance id");
                manager.getAppStore().setAppInstanceId(null);
                manager.getSettingsManager().appInstanceIdCache.set(null);
                return;
            }
            MeasurementServiceProxy proxy = MeasurementServiceClient.getService(manager);
            if (proxy == null) {
                manager.getLogger().getErrorLogger().log("Failed to get app instance id");
                return;
            }
            Preconditions.checkNotNull(service);
            instanceId = proxy.getAppInstanceId(service);
            // A null id from the service leaves the previously stored and cached values untouched.
            if (instanceId != null) {
                manager.getAppStore().setAppInstanceId(instanceId);
                manager.getSettingsManager().appInstanceIdCache.set(instanceId);
            }

            MeasurementServiceClient.resetTimer(manager);
        } catch (RemoteException exception) {
            manager.getLogger().getErrorLogger().log("Failed to get app instance id", exception);
        }finally {
            // Runs once per run, after success, failure or early return, so the handler always
            // gets a result.
            manager.getCallbackRegistry().notifyResult(handler,instanceId);
        }
    }
}
