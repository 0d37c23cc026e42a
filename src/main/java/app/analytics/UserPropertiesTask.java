/*
 * Asks the service client for conditional properties matching a name and origin, with results
 * placed in the caller's AtomicReference.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {
    public final AtomicReference result;
    public final String filter;
    public final String name;
    public final String origin;
    public final MeasurementEngine measurement;

    public UserPropertiesTask(MeasurementEngine measurement, AtomicReference result, String filter, String name, String origin) {
        this.result = result;
        // the passed filter is ignored
        this.filter = null;
        this.name = name;
        this.origin = origin;
        this.measurement = measurement;
    }

    @Override
    public final void run() {
        // Null is passed where the client takes a filter argument, and the call goes to
        // getConditionalProperties. The client fills the caller's reference, since this task
        // stores nothing itself.
        this.measurement.appContext.getServiceClient().getConditionalProperties(this.result, null, this.name, this.origin);
    }
}
