/*
 * Builds executors that run submitted tasks one at a time in submission order, holding any extra
 * tasks in an unbounded LinkedBlockingQueue.
 */
package app.analytics2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolExecutorFactory implements ExecutorFactory {
    public ThreadPoolExecutorFactory() {
    }

    // Single-thread executor whose thread may time out after 60 seconds idle.
    @Override
    public final ExecutorService newExecutor(ThreadFactory threadFactory, int i) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper keeps callers from casting back to ThreadPoolExecutor to
        // change the pool size or keep-alive time.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    public ThreadPoolExecutorFactory(EmptyHolderC emptyHolderC) {
        this();
    }
}
