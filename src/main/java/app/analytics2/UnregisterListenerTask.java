/*
 * A service task that removes the stored event listener stub from the measurement service when it
 * is performed. It mirrors RegisterListenerTask.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class UnregisterListenerTask extends AnalyticsManager.ServiceTask {

   /**
    * The stub passed here is the object that is unregistered with the remote service.
    */
   public final AnalyticsManager.EventListenerStub listener;
   public final AnalyticsManager service;

   public UnregisterListenerTask(AnalyticsManager manager, AnalyticsManager.EventListenerStub listenerSub) {
      manager.super();
      this.listener = listenerSub;
      this.service = manager;
   }

   @Override
   public final void performTask() throws RemoteException {
      // The service is fetched at run time and checked with Preconditions.checkNotNull before the
      // listener is removed.
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.service))
         .unregisterOnMeasurementEventListener(this.listener);
   }
}
