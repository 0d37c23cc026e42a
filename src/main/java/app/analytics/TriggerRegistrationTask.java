/*
 * Registers triggers only for an eligible app, fetching trigger URIs on a new thread; otherwise it
 * only logs a warning.
 */
package app.analytics;

public final class TriggerRegistrationTask implements Runnable {
    public AppContext host;

    @Override
    public final void run() {
        AppContext context = this.host;
        if (context.getEligibility().isEligible()) {
            // fetchTriggerUris runs on its own new Thread rather than on the thread running this
            // task.
            new Thread(context.getEngine()::fetchTriggerUris).start();
            return;
        }
        context.getLogger().getWarning().log("registerTrigger called but app not eligible");
    }

    public TriggerRegistrationTask(AppContext appContext) {
        this.host = appContext;
    }
}
