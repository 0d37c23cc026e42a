/*
 * Captures the arguments of one event-logging call so it can run later as a Runnable, then passes
 * them unchanged to MeasurementEngine.logEventInternal. The three booleans are passed by position,
 * so their order in the constructor must match that method's parameter order.
 */
package app.analytics;

import android.os.Bundle;

/** Task logging an event through the engine. */
public final class EventLogTask implements Runnable {
  public final MeasurementEngine engine;
  public final String origin;
  public final String name;
  public final long timestamp;
  public final Bundle params;
  public final boolean firstFlag;
  public final boolean secondFlag;
  public final boolean thirdFlag;
  public final String tag;

  public EventLogTask(
      MeasurementEngine engine,
      String origin,
      String name,
      long timestamp,
      Bundle params,
      boolean first,
      boolean second,
      boolean third,
      String tag) {
    this.origin = origin;
    this.name = name;
    this.timestamp = timestamp;
    this.params = params;
    this.firstFlag = first;
    this.secondFlag = second;
    this.thirdFlag = third;
    this.tag = tag;
    this.engine = engine;
  }

  @Override
  public void run() {
    engine.logEventInternal(
        origin, name, timestamp, params, firstFlag, secondFlag, thirdFlag, tag);
  }
}
