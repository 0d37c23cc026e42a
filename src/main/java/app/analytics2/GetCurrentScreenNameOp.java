/*
 * Queues a request for the current screen name on the measurement service, with the answer routed
 * to a BundleResultHolder.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class GetCurrentScreenNameOp extends AnalyticsManager.ServiceTask {

   public final BundleResultHolder resultHolder;
   public final AnalyticsManager manager;

   public GetCurrentScreenNameOp(AnalyticsManager manager, BundleResultHolder resultHolder) {
      // ServiceTask is an inner class of AnalyticsManager, so this qualified call ties the task to
      // that manager.
      manager.super();
      this.resultHolder = resultHolder;
      this.manager = manager;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.manager)).getCurrentScreenName(this.resultHolder);
   }

   @Override
   public final void onComplete() {
      // On completion the holder's onBundle receives null rather than a bundle.
      this.resultHolder.onBundle(null);
   }
}
