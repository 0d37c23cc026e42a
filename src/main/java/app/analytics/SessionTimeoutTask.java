package app.analytics;

/** Task storing the session timeout duration. */
public final class SessionTimeoutTask implements Runnable {
  public final MeasurementEngine engine;
  public final long timeout;

  public SessionTimeoutTask(MeasurementEngine engine, long timeout) {
    this.timeout = timeout;
    this.engine = engine;
  }

  @Override
  public void run() {
    // Stores the timeout unchanged; no range check is made here.
    engine.getSessionConfig().sessionTimeout.set(timeout);
    engine.getLogger().debug().log("Session timeout duration set", timeout);
  }
}
