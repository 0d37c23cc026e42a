/*
 * Runnable that calls resetDataAsync on the engine with the captured timestamp, then asks the
 * engine's logger for a value through a new AtomicReference that nothing else holds.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

/** Runs task to reset session */
public final class SessionResetRunnable implements Runnable {
  public final long timestamp;
  public final MeasurementEngine owner;

  public SessionResetRunnable(MeasurementEngine owner, long timestamp) {
    this.timestamp = timestamp;
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.resetDataAsync(timestamp);
    owner.getLogger().requestValue(new AtomicReference<>());
  }
}
