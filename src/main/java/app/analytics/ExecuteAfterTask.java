/*
 * Runs the wrapped task on the core between connect and disconnect. The delegate constructor
 * argument is not kept.
 */
package app.analytics;

public final class ExecuteAfterTask implements Runnable {
    public final MeasurementCore core;
    public final Runnable task;

    public ExecuteAfterTask(ServiceDelegate delegate, MeasurementCore core, Runnable runnable) {
        this.core = core;
        this.task = runnable;
    }

    @Override
    public final void run() {
        core.connect();
        core.runTask(task);
        core.disconnect();
    }
}
