/*
 * Logs any exception that escapes a thread as an error through the scheduler's logger, using a
 * fixed non-null message given at construction; the method is synchronized, so concurrent failures
 * are logged one at a time.
 */
package app.analytics;

import app.api.internal.Preconditions;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
  public final ThreadScheduler scheduler;
  public final String exceptionMessage;

  public UncaughtExceptionLogger(ThreadScheduler scheduler, String exceptionMessage) {
    this.scheduler = scheduler;
    Preconditions.checkNotNull(exceptionMessage);
    this.exceptionMessage = exceptionMessage;
  }

  @Override
  public final synchronized void uncaughtException(Thread t, Throwable throwable) {
    scheduler.getLogger().getError().log(exceptionMessage, throwable);
  }
}
