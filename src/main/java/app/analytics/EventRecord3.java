/*
 * Immutable value holding a name, an active flag and a long timestamp, each set once.
 */
package app.analytics;

public final class EventRecord3 {
   public final String name;
   public final boolean active;
   public final long timestamp;

   public EventRecord3(String name, boolean active, long timestamp) {
      this.name = name;
      this.active = active;
      this.timestamp = timestamp;
   }
}
