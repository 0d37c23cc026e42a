/*
 * Defers MeasurementEngine.clearConditionalUserProperty for the given owner into a Runnable; the
 * Bundle is held by reference and read only when run executes.
 */
package app.analytics;

import android.os.Bundle;

public final class DefaultParamsRunnable implements Runnable {
  public final Bundle params;
  public final MeasurementEngine owner;

  public DefaultParamsRunnable(MeasurementEngine owner, Bundle params) {
    this.params = params;
    this.owner = owner;
  }

  @Override
  public final void run() {
    MeasurementEngine.clearConditionalUserProperty(owner, params);
  }
}
