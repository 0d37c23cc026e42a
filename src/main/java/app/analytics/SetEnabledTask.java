/*
 * When run, passes the nullable Boolean enabled flag to the engine's setEnabledFromFlag, with true
 * as the third argument.
 */
package app.analytics;

public final class SetEnabledTask implements Runnable {
   public final MeasurementEngine service;
   public final Boolean enabled;

   public SetEnabledTask(MeasurementEngine service, Boolean enabled) {
      this.enabled = enabled;
      this.service = service;
   }

   public final void run() {
      MeasurementEngine.setEnabledFromFlag(this.service, this.enabled, true);
   }
}
