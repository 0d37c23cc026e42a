/*
 * Fetches user properties on the calling thread and stores them in a shared reference, for a
 * thread waiting on that reference's monitor.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncResultTask implements Runnable {
   public final MeasurementEngine service;
   public final AtomicReference resultRef;

   public SyncResultTask(MeasurementEngine service, AtomicReference resultRef) {
      this.resultRef = resultRef;
      this.service = service;
   }

   public final void run() {
      // notify requires holding the reference's monitor; without it, notify would throw
      // IllegalMonitorStateException.
      synchronized (this.resultRef) {
         try {
            // The engine's user-property filter and DEFAULT_FLAGS are passed to the event
            // interceptor's fetchUserProperties.
            this.resultRef
               .set(this.service.getEventInterceptor().fetchUserProperties(this.service.getSessionConfig().getUserPropertyFilter(), MeasurementFlags.DEFAULT_FLAGS));
         } finally {
            // wake the thread waiting for the result
            this.resultRef.notify();
         }
      }
   }
}
