package app.analytics2;

import java.util.concurrent.Callable;

/**
 * No-op implementation of the {@link TaskWrapper} interface: returns the given tasks unchanged.
 */
public final class IdentityTaskWrapper implements TaskWrapper {

  /**
   * Returns the same instance, so identity comparisons with the original task still hold.
   */
  @Override
  public final <V> Callable<V> wrapCallable(Callable<V> body) {
    return body;
  }

  @Override
  public final Runnable wrapRunnable(Runnable body) {
    return body;
  }
}
