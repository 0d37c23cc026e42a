/*
 * Queries the connected measurement service for user properties matching a name and origin. It
 * converts the answer into a Bundle and always hands a Bundle to the listener through the owner's
 * callback dispatcher. Failures are logged and result in an empty Bundle being delivered.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import app.api.internal.Preconditions;

import app.analytics2.BundleReceiver;

public final class UserPropertiesQueryTask implements Runnable {
   public final String eventName;
   public final String origin;
   public final zzn config;
   public final boolean includeInternal;
   public final BundleReceiver listener;
   public final MeasurementServiceClient owner;

   public UserPropertiesQueryTask(
      MeasurementServiceClient owner, String eventName, String origin, zzn config, boolean includeInternal, BundleReceiver listener
   ) {
      this.eventName = eventName;
      this.origin = origin;
      this.config = config;
      this.includeInternal = includeInternal;
      this.listener = listener;
      this.owner = owner;
   }

   public final void run() {
      // Starting with an empty Bundle means the finally block has something to deliver even when
      // no service is connected or the call throws.
      Bundle result = new Bundle();

      try {
         MeasurementServiceProxy service = MeasurementServiceClient.getService(this.owner);
         if (service == null) {
            this.owner.getLogger().error().log("Failed to get user properties; not connected to service", this.eventName, this.origin);

            // Returning here still runs the finally block, so the listener receives the empty
            // Bundle.
            return;
         }

         Preconditions.checkNotNull(this.config);
         // The service result goes through ConditionalPropertyConverter.toBundle before replacing
         // the empty default; the timer is reset only after this succeeds.
         result = ConditionalPropertyConverter.toBundle(service.fetchUserPropertiesByName(this.eventName, this.origin, this.includeInternal, this.config));
         MeasurementServiceClient.resetTimer(this.owner);
      } catch (RemoteException e) {
         this.owner.getLogger().error().log("Failed to get user properties; remote exception", this.eventName, e);

         return;
      } finally {
         // This dispatch runs on every path, so the listener is called exactly once per run.
         this.owner.getCallbackDispatcher().dispatchBundle(this.listener, result);
      }
   }
}
