/*
 * Asks the measurement service, through the proxy, to reset analytics data. Without a proxy it
 * only logs. With a proxy, resetTimer is called after the attempt even when the remote call fails,
 * unlike the launch and instance-id tasks, where a RemoteException skips it.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import app.api.internal.Preconditions;

public final class ResetDataTask implements Runnable {
    public final zzn service;
    public final MeasurementServiceClient manager;

    public ResetDataTask(MeasurementServiceClient manager, zzn service) {
        this.service = service;
        this.manager = manager;
    }

    @Override
    public final void run() {
        MeasurementServiceProxy proxy = MeasurementServiceClient.getService(manager);
        if (proxy == null) {
            manager.getLogger().getErrorLogger().log("Failed to reset data on the service: not connected to service");
        } else {
            try {
                Preconditions.checkNotNull(service);
                proxy.resetAnalyticsData(service);
            } catch (RemoteException exception) {
                manager.getLogger().getErrorLogger().log("Failed to reset data on the service: remote exception", exception);
            }
            // Sits outside the try, so it also runs after a RemoteException has been logged.
            MeasurementServiceClient.resetTimer(manager);
        }
    }
}
