/*
 * Fetches all user properties from the connected measurement service into a shared reference that
 * another thread waits on. It locks the reference, and if a service proxy is available, stores its
 * result and resets the owner's timer. Whether it succeeds, finds no service or gets a
 * RemoteException, the finally block notifies the waiting thread.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.concurrent.atomic.AtomicReference;

import app.api.internal.Preconditions;

public final class UserPropertiesFetchTask implements Runnable {
   public final AtomicReference resultRef;
   public final zzn config;
   public final boolean includeInternal;
   public final MeasurementServiceClient owner;

   public UserPropertiesFetchTask(MeasurementServiceClient owner, AtomicReference resultRef, zzn config, boolean includeInternal) {
      this.resultRef = resultRef;
      this.config = config;
      this.includeInternal = includeInternal;
      this.owner = owner;
   }

   public final void run() {
      // Holding the reference's monitor for the whole fetch is what makes the notify in the
      // finally block legal.
      synchronized (this.resultRef) {
         try {
            MeasurementServiceProxy service = MeasurementServiceClient.getService(this.owner);
            if (service == null) {
               this.owner
                  .getLogger()
                  .error()
                  .log("Failed to get all user properties; not connected to service");

               // This return leaves the reference unchanged, but the finally block still notifies,
               // so the waiter wakes with no new value.
               return;
            }

            Preconditions.checkNotNull(this.config);
            this.resultRef.set(service.fetchUserProperties(this.config, this.includeInternal));
            // The timer is reset only after a successful fetch, never after a failure.
            MeasurementServiceClient.resetTimer(this.owner);
         } catch (RemoteException e) {
            this.owner
               .getLogger()
               .error()
               .log("Failed to get all user properties; remote exception", e);

            // A remote failure also leaves the reference unset before the notify below runs.
            return;
         } finally {
            this.resultRef.notify();
         }
      }
   }
}
