/*
 * Captures an origin, a property prefix and the includeInternal switch at construction. It later
 * forwards them, with a BundleResultHolder, to the measurement service's getUserProperties.
 * onComplete sends null to the same holder.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class GetUserPropertiesOp extends AnalyticsManager.ServiceTask {

   public final String origin;
   public final String propertyPrefix;
   public final boolean includeInternal;
   public final BundleResultHolder resultHolder;
   public final AnalyticsManager manager;


   public GetUserPropertiesOp(AnalyticsManager manager, String origin, String propertyPrefix, boolean includeInternal, BundleResultHolder resultHolder) {
      // A qualified superclass call: ServiceTask is an inner class, so the task is bound to this
      // manager instance.
      manager.super();
      this.origin = origin;
      this.propertyPrefix = propertyPrefix;
      this.includeInternal = includeInternal;
      this.resultHolder = resultHolder;
      this.manager = manager;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.manager)).getUserProperties(this.origin, this.propertyPrefix, this.includeInternal, this.resultHolder);
   }

   @Override
   public final void onComplete() {
      this.resultHolder.onBundle(null);
   }
}
