/*
 * Sends an app-launch notice to the measurement service through the proxy. It then informs the
 * user-property component, flushes queued data through the same proxy, and calls resetTimer.
 * Without a proxy, the launch is logged and dropped.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import app.api.internal.Preconditions;

public final class AppLaunchTask implements Runnable {
    public final zzn service;
    public final MeasurementServiceClient manager;

    public AppLaunchTask(MeasurementServiceClient manager, zzn service) {
        this.service = service;
        this.manager = manager;
    }

    @Override
    public final void run() {
        MeasurementServiceProxy proxy = MeasurementServiceClient.getService(manager);
        if (proxy == null) {
            manager.getLogger().getErrorLogger().log("Discarding data. Failed to send app launch");
        } else {
            try {
                Preconditions.checkNotNull(service);
                // If this throws RemoteException, onAppLaunch, the flush and resetTimer are all
                // skipped.
                proxy.sendAppLaunch(service);
                manager.getUserProps().onAppLaunch();
                manager.flushQueuedData(proxy, null, service);
                MeasurementServiceClient.resetTimer(manager);
            } catch (RemoteException exception) {
                manager.getLogger().getErrorLogger().log("Failed to send app launch to the service", exception);
            }
        }
    }
}
