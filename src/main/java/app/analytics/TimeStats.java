/*
 * Plain mutable holder of six long timing values with no behavior; each field starts at 0.
 */
package app.analytics;

public final class TimeStats {
  public long startTime;
  public long endTime;
  public long totalTime;
  public long lastTime;
  public long maxTime;
  public long minTime;
}
