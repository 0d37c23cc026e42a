/*
 * Sends a user-property update to the connected measurement service through the owner, or logs and
 * discards it when no service is connected. A clear request is expressed by passing null in place
 * of the property.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;

import app.api.internal.Preconditions;

public final class UserPropertySetTask implements Runnable {
   public final zzn config;
   public final boolean clearValue;
   public final zzno property;
   public final MeasurementServiceClient owner;

   public UserPropertySetTask(MeasurementServiceClient owner, zzn config, boolean clearValue, zzno property) {
      this.config = config;
      this.clearValue = clearValue;
      this.property = property;
      this.owner = owner;
   }

   public final void run() {
      MeasurementServiceProxy service = MeasurementServiceClient.getService(this.owner);
      if (service == null) {
         // Nothing is queued or retried here; the property is dropped.
         this.owner.getLogger().error().log( "Discarding data. Failed to set user property");
      } else {
         Preconditions.checkNotNull(this.config);
         // When clearValue is true, null is passed instead of the property.
         this.owner.flushQueuedData(service, this.clearValue ? null : this.property, this.config);
         // The owner's timer is reset only when a service was found and the data was passed on.
         MeasurementServiceClient.resetTimer(this.owner);
      }
   }
}
