/*
 * Requests a test flag of the integer flagType from the measurement service, delivering it through
 * a BundleResultHolder. onComplete sends null to the same holder.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class GetTestFlagOp extends AnalyticsManager.ServiceTask {

   public final BundleResultHolder resultHolder;
   public final int flagType;
   public final AnalyticsManager manager;


   public GetTestFlagOp(AnalyticsManager manager, BundleResultHolder resultHolder, int flagType) {
      manager.super();
      this.resultHolder = resultHolder;
      this.flagType = flagType;
      this.manager = manager;
   }

   @Override
   public final void execute() throws RemoteException {
      // The holder is passed before flagType, in the order getTestFlag declares them.
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.manager)).getTestFlag(this.resultHolder, this.flagType);
   }

   @Override
   public final void onComplete() {
      this.resultHolder.onBundle(null);
   }
}
