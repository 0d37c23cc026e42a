/*
 * Holds a replaceable, volatile ExecutorFactory that defaults to a ThreadPoolExecutorFactory.
 */
package app.analytics2;

public final class ExecutorProvider {
    public static volatile ExecutorFactory factory = new ThreadPoolExecutorFactory((EmptyHolderC) null);

    public static ExecutorFactory getFactory() {
        return factory;
    }
}
