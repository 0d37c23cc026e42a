/*
 * Runnable that fetches the owner's service proxy and sends it the zzn settings through
 * sendMeasurementEnabled; with no proxy it logs an error and returns, and a RemoteException is
 * logged too.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import app.api.internal.Preconditions;

/** Sends the measurement enabled setting to the service. */
public final class MeasurementEnabledRunnable implements Runnable {
  public final zzn settings;
  public final MeasurementServiceClient owner;

  public MeasurementEnabledRunnable(MeasurementServiceClient owner, zzn settings) {
    this.settings = settings;
    this.owner = owner;
  }

  @Override
  public final void run() {
    MeasurementServiceProxy service = MeasurementServiceClient.getService(owner);
    if (service == null) {
      owner.getMonitor().error().log(
          "Failed to send measurementEnabled to service");
      return;
    }
    try {
      Preconditions.checkNotNull(settings);
      service.sendMeasurementEnabled(settings);
      // The timer is reset only after a successful send; a missing service or a RemoteException
      // leaves it as it was.
      MeasurementServiceClient.resetTimer(owner);
    } catch (RemoteException e) {
      owner.getMonitor().error().logValue(
          "Failed to send measurementEnabled to the service", e);
    }
  }
}
