/*
 * Runs on a worker to push one conditional user property to the measurement service through the
 * owning client. It first fetches the service proxy and, when none is available, logs an error and
 * drops the data. Otherwise it either hands the property to the client's queued-data flush or
 * calls the proxy directly, then restarts the client's timer.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;

import app.api.internal.Preconditions;

/** Task to upload conditional user property. */
public final class ConditionalPropertyRunnable implements Runnable {
  public final zzac clearedProperty;
  public final zzac property;
  public final zzn appInfo;
  public final MeasurementServiceClient owner;
  public final boolean clearPayload;
  public final boolean sendDirectly;

  public ConditionalPropertyRunnable(
      MeasurementServiceClient owner,
      boolean sendDirectly,  zzn appInfo,
      boolean clearPayload, zzac property,
      zzac clearedProperty) {
    this.sendDirectly = sendDirectly;
    this.appInfo = appInfo;
    this.clearPayload = clearPayload;
    this.property = property;
    this.clearedProperty = clearedProperty;
    this.owner = owner;
  }

  @Override
  public final void run() {
    MeasurementServiceProxy service = MeasurementServiceClient.getService(owner);
    if (service == null) {
      owner.getMonitor().error().log(
          "Discarding data. Failed to send conditional user property to service");
      return;
    }
    // With sendDirectly set, the property goes through flushQueuedData together with appInfo, and
    // clearPayload replaces the property with null so only appInfo is passed.
    if (sendDirectly) {
      Preconditions.checkNotNull(appInfo);
      owner.flushQueuedData(
          service, clearPayload ? null : property, appInfo);
    } else {
      try {
        // TextUtils.isEmpty is true for null or empty, and that case picks the call that also
        // carries appInfo; any other value sends the property alone.
        if (TextUtils.isEmpty(clearedProperty.o0000oo)) {
          Preconditions.checkNotNull(appInfo);
          service.sendConditionalUserProperty(property, appInfo);
        } else {
          service.sendConditionalUserPropertyOnly(property);
        }
      } catch (RemoteException e) {
        owner.getMonitor().error().logValue(
            "Failed to send conditional user property to the service", e);
      }
    }
    // Reached after either branch, even after a caught RemoteException, but skipped by the early
    // return when no service is available.
    MeasurementServiceClient.resetTimer(owner);
  }
}
