/*
 * Executes tasks on at most one pool thread, wrapping each Runnable with SchedulerHolder's
 * scheduler before it is queued.
 */
package app.analytics.internal;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.analytics2.SchedulerHolder;

public final class AnalyticsExecutor extends ThreadPoolExecutor {

    public AnalyticsExecutor(FirebaseAnalytics analytics, int corePool, int maxPool, long keepAliveTime,
            TimeUnit timeUnit, BlockingQueue workQueue) {
        // Sizes are fixed here: zero core threads, one maximum and a keep-alive of 30 units of
        // timeUnit, so tasks run one at a time.
        super(0, 1, 30, timeUnit, workQueue);
    }

    @Override
    public final void execute(Runnable runnable) {
        super.execute(
                SchedulerHolder.getScheduler().wrap(runnable));
    }
}
