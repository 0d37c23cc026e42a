/*
 * A service task that, when performed, passes the stored enabled flag to the measurement service's
 * setDataCollectionEnabled call.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetDataCollectionTask extends AnalyticsManager.ServiceTask {

   /**
    * The flag is captured at construction time. The value sent is the one given when the task was
    * built.
    */
   public final boolean enabled;
   public final AnalyticsManager service;

   public SetDataCollectionTask(AnalyticsManager manager, boolean enabled) {
      manager.super();
      this.enabled = enabled;
      this.service = manager;
   }

   @Override
   public final void performTask() throws RemoteException {
      // The service is fetched when the task runs and checked with Preconditions.checkNotNull
      // before the call.
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.service))
         .setDataCollectionEnabled(this.enabled);
   }
}
