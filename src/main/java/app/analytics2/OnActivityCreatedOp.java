/*
 * Forwards an activity-created event to the measurement service, passing the wrapped activity, a
 * filtered copy of the saved state and the inherited lifecycleTimestamp.
 */
package app.analytics2;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import app.api.internal.Preconditions;
import dynamic.ObjectWrapper;

public final class OnActivityCreatedOp extends AnalyticsManager.ServiceTask {

   public final Activity activity;
   public final Bundle savedState;
   public final AnalyticsManager.LifecycleCallbacks callbacks;


   public OnActivityCreatedOp(AnalyticsManager.LifecycleCallbacks callbacks, Bundle savedState, Activity activity) {
      // The task is bound to the AnalyticsManager in callbacks.outer, which also supplies the
      // service in execute.
      callbacks.outer.super();
      this.savedState = savedState;
      this.activity = activity;
      this.callbacks = callbacks;
   }

   @Override
   public final void execute() throws RemoteException {
      // Only the screen service bundle of the saved state is forwarded.
      Bundle filteredState = null;
      // A null savedState is sent as null. Otherwise a new Bundle is sent, and it stays empty when
      // the key is absent or holds a non-Bundle value; for example, a String under that key yields
      // an empty Bundle.
      if (this.savedState != null) {
         filteredState = new Bundle();
         if (this.savedState.containsKey("com.google.app_measurement.screen_service")) {
            Object value = this.savedState.get("com.google.app_measurement.screen_service");
            if (value instanceof Bundle) {
               filteredState.putBundle("com.google.app_measurement.screen_service", (Bundle)value);
            }
         }
      }

      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.callbacks.outer)).onActivityCreated(ObjectWrapper.wrap(this.activity), filteredState, this.lifecycleTimestamp);
   }
}
