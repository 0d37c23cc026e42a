/*
 * Decorates Callables and Runnables, returning a wrapped version of each.
 */
package app.analytics2;

import java.util.concurrent.Callable;

public interface TaskWrapper {
    <V> Callable<V> wrapCallable(Callable<V> callable);

    Runnable wrapRunnable(Runnable runnable);
}
