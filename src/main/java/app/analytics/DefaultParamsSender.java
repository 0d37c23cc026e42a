/*
 * Runnable that sends the default event parameters and app info to the measurement service proxy.
 * If the client has no proxy, or the remote call throws RemoteException, it logs a warning and
 * returns; nothing is retried here. appInfo is only checked for null after a proxy has been found.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppInfo;

import app.api.internal.Preconditions;

public final class DefaultParamsSender implements Runnable {
    public final AppInfo appInfo;
    public final Bundle params;
    public final MeasurementServiceClient client;

    public DefaultParamsSender(MeasurementServiceClient client, AppInfo appInfo, Bundle params) {
      this.client = client;
      this.appInfo = appInfo;
      this.params = params;
    }

    @Override
    public final void run() {
      MeasurementServiceProxy proxy = MeasurementServiceClient.getService(this.client);
      if (proxy == null) {
        this.client.getLogger().warn().log("Failed to send default event parameters to service");
        return;
      }
      try {
        Preconditions.checkNotNull(this.appInfo);
        proxy.setDefaultEventParams(this.params, this.appInfo);
        return;
      } catch (RemoteException remoteException) {
        this.client.getLogger().warn().log("Failed to send default event parameters to service", remoteException);
        return;
      }
    }
}
