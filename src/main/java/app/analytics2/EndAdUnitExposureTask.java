/*
 * A service task that, when performed, sends the stored ad unit id and the task's inherited
 * uptimeMillis value to the measurement service's endAdUnitExposure call.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class EndAdUnitExposureTask extends AnalyticsManager.ServiceTask {

   public final String adUnitId;
   public final AnalyticsManager service;

   public EndAdUnitExposureTask(AnalyticsManager manager, String s) {
      // manager.super() ties this inner-class instance to the given AnalyticsManager, the same
      // manager that is also stored in the service field.
      manager.super();
      this.adUnitId = s;
      this.service = manager;
   }

   @Override
   public final void performTask() throws RemoteException {
      // The service is fetched when the task runs rather than when it is built, and is passed
      // through Preconditions.checkNotNull before the remote call.
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.service))
         .endAdUnitExposure(this.adUnitId, this.uptimeMillis);
   }
}
