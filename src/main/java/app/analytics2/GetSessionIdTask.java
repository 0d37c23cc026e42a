/*
 * A service task that asks the measurement service for the session id and hands it the holder to
 * reply to. If onComplete runs, it delivers a null bundle to that same holder.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class GetSessionIdTask extends AnalyticsManager.ServiceTask {

   /**
    * This holder is both passed to the remote getSessionId call and given the null result in
    * onComplete.
    */
   public final BundleResultHolder callback;
   public final AnalyticsManager service;

   public GetSessionIdTask(AnalyticsManager manager, BundleResultHolder holder) {
      manager.super();
      this.callback = holder;
      this.service = manager;
   }

   @Override
   public final void performTask() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.service))
         .getSessionId(this.callback);
   }

   /**
    * This override reports a null bundle through the same holder that performTask passed to the
    * service.
    */
   @Override
   public final void onComplete() {
      this.callback.onBundle(null);
   }
}
