/*
 * When run, clears the service on the owner's client, passing null, and then flushes that client's
 * queue.
 */
package app.analytics;

public final class ClearCacheTask implements Runnable {
   public final ClientOwner owner;

   public ClearCacheTask(ClientOwner owner) {
      this.owner = owner;
   }

   public final void run() {
      MeasurementServiceClient.clearService(this.owner.client, null);
      MeasurementServiceClient.flushQueue(this.owner.client);
   }
}
