/*
 * A service task that registers the stored event listener stub with the measurement service when
 * it is performed. It is paired with UnregisterListenerTask, which removes a listener through the
 * same path.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class RegisterListenerTask extends AnalyticsManager.ServiceTask {

   /**
    * This is the stub object handed to the remote service, not a plain callback.
    */
   public final AnalyticsManager.EventListenerStub listener;
   public final AnalyticsManager service;

   public RegisterListenerTask(AnalyticsManager manager, AnalyticsManager.EventListenerStub listenerSub) {
      manager.super();
      this.listener = listenerSub;
      this.service = manager;
   }

   @Override
   public final void performTask() throws RemoteException {
      // The service is fetched at run time and checked with Preconditions.checkNotNull before the
      // listener is registered.
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.service))
         .registerOnMeasurementEventListener(this.listener);
   }
}
