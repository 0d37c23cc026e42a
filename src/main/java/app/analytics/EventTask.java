/*
 * Defers a user property update: the origin, name, value and timestamp captured at construction
 * are handed to setUserPropertyInternal when the task runs, on whichever thread executes it.
 */
package app.analytics;

/** Task setting a user property through the engine. */
public final class EventTask implements Runnable {
  public final MeasurementEngine engine;
  public final String origin;
  public final String name;
  public final Object value;
  public final long timestamp;

  public EventTask(
      MeasurementEngine engine, String origin, String name, Object value, long timestamp) {
    this.origin = origin;
    this.name = name;
    this.value = value;
    this.timestamp = timestamp;
    this.engine = engine;
  }

  @Override
  public void run() {
    engine.setUserPropertyInternal(origin, name, value, timestamp);
  }
}
