/*
 * When run, adds the held context to the owner's store and then initializes the owner, in that
 * order.
 */
package app.analytics;

public final class DeferredEventTask implements Runnable {
   public final ContextHolder event;
   public final StoreContext owner;

   public DeferredEventTask(StoreContext owner, ContextHolder event) {
      this.event = event;
      this.owner = owner;
   }

   public final void run() {
      StoreContext.addContext(this.owner, this.event);
      this.owner.initialize();
   }
}
