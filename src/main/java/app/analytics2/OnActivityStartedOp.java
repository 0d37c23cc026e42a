/*
 * Reports that an activity started to the measurement service of the manager in callbacks.outer,
 * sending the wrapped activity and the lifecycleTimestamp inherited from ServiceTask.
 */
package app.analytics2;

import android.app.Activity;
import android.os.RemoteException;

import app.api.internal.Preconditions;
import dynamic.ObjectWrapper;

public final class OnActivityStartedOp extends AnalyticsManager.ServiceTask {

   public final Activity activity;
   public final AnalyticsManager.LifecycleCallbacks callbacks;


   public OnActivityStartedOp(AnalyticsManager.LifecycleCallbacks callbacks, Activity activity) {
      // A qualified call binding this inner ServiceTask to the callbacks' outer manager.
      callbacks.outer.super();
      this.activity = activity;
      this.callbacks = callbacks;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.callbacks.outer)).onActivityStarted(ObjectWrapper.wrap(this.activity), this.lifecycleTimestamp);
   }
}
