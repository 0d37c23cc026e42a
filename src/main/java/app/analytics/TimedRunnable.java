/*
 * A Runnable that passes its owner and the timestamp fixed at construction to
 * EngagementTracker.handleTimedRun, so each run passes the same value.
 */
package app.analytics;

/**
 * 携带时间戳、交由EngagementTracker处理的任务
 */
public final class TimedRunnable implements Runnable {
    public final long timestamp;
    public final EngagementTracker owner;  // 持有EngagementTracker实例，用于调用其方法

    @Override
    public final void run() {
        EngagementTracker.handleTimedRun(this.owner, this.timestamp);
    }

    public TimedRunnable(EngagementTracker owner, long timestamp) {
        super();
        this.timestamp = timestamp;
        this.owner = owner;
    }
}
