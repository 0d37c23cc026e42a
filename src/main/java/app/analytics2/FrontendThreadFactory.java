package app.analytics2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Creates threads through Executors.defaultThreadFactory and gives every one of them the same
 * fixed name; the owner passed to the constructor is not stored.
 */
public final class FrontendThreadFactory implements ThreadFactory {
    /**
     * Thread factory impl.
     */
    public java.util.concurrent.ThreadFactory delegate = Executors.defaultThreadFactory();
    
    public FrontendThreadFactory(final AnalyticsManager owner) {}

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
