/*
 * Passes an action Bundle to the measurement service's performAction, together with a
 * BundleResultHolder and the inherited timestamp field rather than lifecycleTimestamp. onComplete
 * answers the holder with null.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class PerformActionOp extends AnalyticsManager.ServiceTask {

   public final Bundle action;
   public final BundleResultHolder resultHolder;
   public final AnalyticsManager manager;


   public PerformActionOp(AnalyticsManager manager, Bundle action, BundleResultHolder resultHolder) {
      // Binds this inner ServiceTask to the given manager.
      manager.super();
      this.action = action;
      this.resultHolder = resultHolder;
      this.manager = manager;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.manager)).performAction(this.action, this.resultHolder, this.timestamp);
   }

   @Override
   public final void onComplete() {
      this.resultHolder.onBundle(null);
   }
}
