/*
 * Asks the measurement service for the maximum user properties of the given origin, with the
 * answer routed to a BundleResultHolder. onComplete passes null to that same holder.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class GetMaxUserPropertiesOp extends AnalyticsManager.ServiceTask {

   public final String origin;
   public final BundleResultHolder resultHolder;
   public final AnalyticsManager manager;


   public GetMaxUserPropertiesOp(AnalyticsManager manager, String origin, BundleResultHolder resultHolder) {
      // Binds this inner ServiceTask to the manager that created it.
      manager.super();
      this.origin = origin;
      this.resultHolder = resultHolder;
      this.manager = manager;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.manager)).getMaxUserProperties(this.origin, this.resultHolder);
   }

   @Override
   public final void onComplete() {
      this.resultHolder.onBundle(null);
   }
}
