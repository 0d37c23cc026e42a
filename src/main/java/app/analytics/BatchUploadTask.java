/*
 * Starts an upload when the DelayedTask fires: it makes sure the UploadController is initialized,
 * logs, then asks the controller's context to flush batches.
 */
package app.analytics;

public final class BatchUploadTask extends DelayedTask {
    public final UploadController owner;

    public BatchUploadTask(UploadController uploadController, TaskScheduler taskScheduler) {
        super(taskScheduler);
        this.owner = uploadController;
    }

    @Override
    public final void run() {
        this.owner.ensureInitialized();
        this.owner.getLogger().getVerboseLogger().log("Starting upload from DelayedRunnable");
        this.owner.context.flushBatches();
    }
}
