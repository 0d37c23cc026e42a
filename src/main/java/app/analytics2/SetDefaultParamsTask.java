/*
 * A service task that, when performed, sends the stored Bundle to the measurement service as its
 * default event parameters.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetDefaultParamsTask extends AnalyticsManager.ServiceTask {

   /**
    * The Bundle reference is held as passed in. Changes made to it before the task runs are what
    * get sent.
    */
   public final Bundle params;
   public final AnalyticsManager service;

   public SetDefaultParamsTask(AnalyticsManager manager, Bundle bundle) {
      manager.super();
      this.params = bundle;
      this.service = manager;
   }

   @Override
   public final void performTask() throws RemoteException {
      // The service is fetched at run time and checked with Preconditions.checkNotNull before the
      // call.
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.service))
         .setDefaultEventParameters(this.params);
   }
}
