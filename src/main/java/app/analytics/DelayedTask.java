/*
 * Wraps a subclass's run logic so it can be posted to a main-looper Handler after a delay and
 * cancelled. schedule cancels first, stamps lastScheduled with the host clock and posts the
 * Runnable. cancel clears the stamp and removes the post. One Handler is created lazily and shared
 * by every instance.
 */
package app.analytics;

import android.os.Handler;

import app.api.internal.Preconditions;

import app.analytics2.MainHandler;

/**
 * 延迟任务封装类，用于在主线程延迟执行某个任务，且可随时取消
 * 提供调度、取消、主线程Handler获取等功能
 */
public abstract class DelayedTask {

    // 持有TaskScheduler实例，用于获取上下文、时钟和日志
    public final TaskScheduler host;
    // 实际投递到Handler的Runnable
    public final Runnable task;
    // 记录最后一次调度的时间，0表示当前未调度
    public volatile long lastScheduled;

    /**
     * 构造方法，初始化延迟任务
     * @param scheduler 任务调度器，用于获取上下文、时间戳等
     */
    public DelayedTask(TaskScheduler scheduler) {
        Preconditions.checkNotNull(scheduler);
        this.host = scheduler;
        // 创建投递到Handler的Runnable
        this.task = new DelayedTaskRunner(this, scheduler);
    }

    /**
     * 主线程Handler实例（单例），避免重复创建
     * 所有延迟任务共享同一个Handler，通过上下文的主线程Looper创建
     */
    public static volatile Handler mainHandler;

    /** 抽象方法：子类必须实现，具体的延迟任务逻辑 */
    public abstract void run();

    /**
     * 取消当前延迟任务
     * 移除任务对应的Runnable，并重置最后一次调度时间
     */
    public final void cancel() {
        // Zero is the marker isScheduled reads as "not scheduled".
        lastScheduled = 0L;
        getHandler().removeCallbacks(task); // 从Handler中移除任务
    }

    /**
     * 调度延迟任务：延迟指定毫秒后执行任务
     * @param delayMillis 延迟时间（毫秒），若＜0则只取消已有任务
     */
    public final void schedule(long delayMillis) {
        // Cancelling first leaves at most one pending post of this task; a negative delay
        // therefore only cancels.
        cancel(); // 先取消已有的任务，避免重复调度
        if (delayMillis >= 0L) {
            // 记录当前时间戳
            lastScheduled = host.getClock().currentTimeMillis();
            // 向Handler发送延迟任务，若发送失败则打印日志
            if (!getHandler().postDelayed(task, delayMillis)) {
                host.getLog().error().logValue("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    /**
     * 获取主线程Handler实例（单例，线程安全）
     * @return 绑定主线程Looper的Handler
     */
    public final Handler getHandler() {
        // 双重检查锁定，避免重复创建Handler实例
        if (mainHandler != null) {
            return mainHandler;
        }

        Class<DelayedTask> clz = DelayedTask.class;
        // Locking on the class object, with the volatile field checked again inside, lets
        // concurrent first callers create only one Handler.
        synchronized(clz) {
            if (mainHandler == null) {
                // 绑定主线程Looper创建Handler
                mainHandler = new MainHandler(host.getContext().getMainLooper());
            }
            return mainHandler;
        }
    }

    /**
     * 判断任务是否已调度（即是否有未执行的延迟任务）
     * @return true表示有未执行的延迟任务，false表示无
     */
    public final boolean isScheduled() {
        return lastScheduled != 0L;
    }

    /** 重置指定任务的最后一次调度时间，time参数未使用 */
    public static void clearLastScheduled(DelayedTask delayedTask, long time) {
        // Clears only the stamp and not any queued post, so isScheduled reports false even if a
        // post is still queued.
        delayedTask.lastScheduled = 0L;
    }
}
