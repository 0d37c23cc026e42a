/*
 * Forwards an activity's save-instance-state event to the measurement service of the manager in
 * callbacks.outer. It passes the wrapped activity, the caller's BundleResultHolder and the
 * inherited lifecycleTimestamp.
 */
package app.analytics2;

import android.app.Activity;
import android.os.RemoteException;

import app.api.internal.Preconditions;
import dynamic.ObjectWrapper;

public final class OnActivitySaveInstanceStateOp extends AnalyticsManager.ServiceTask {

   public final Activity activity;
   public final BundleResultHolder resultHolder;
   public final AnalyticsManager.LifecycleCallbacks callbacks;


   public OnActivitySaveInstanceStateOp(AnalyticsManager.LifecycleCallbacks callbacks, Activity activity, BundleResultHolder resultHolder) {
      // A qualified call binding this inner ServiceTask to the callbacks' outer manager.
      callbacks.outer.super();
      this.activity = activity;
      this.resultHolder = resultHolder;
      this.callbacks = callbacks;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.callbacks.outer)).onActivitySaveInstanceState(ObjectWrapper.wrap(this.activity), this.resultHolder, this.lifecycleTimestamp);
   }
}
