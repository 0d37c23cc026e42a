/*
 * Reports that an activity paused to the measurement service of the manager in callbacks.outer,
 * sending the wrapped activity and the lifecycleTimestamp inherited from ServiceTask.
 */
package app.analytics2;

import android.app.Activity;
import android.os.RemoteException;

import app.api.internal.Preconditions;
import dynamic.ObjectWrapper;

public final class OnActivityPausedOp extends AnalyticsManager.ServiceTask {

   public final Activity activity;
   public final AnalyticsManager.LifecycleCallbacks callbacks;


   public OnActivityPausedOp(AnalyticsManager.LifecycleCallbacks callbacks, Activity activity) {
      // A qualified call binding this inner ServiceTask to the callbacks' outer manager.
      callbacks.outer.super();
      this.activity = activity;
      this.callbacks = callbacks;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.callbacks.outer)).onActivityPaused(ObjectWrapper.wrap(this.activity), this.lifecycleTimestamp);
   }
}
