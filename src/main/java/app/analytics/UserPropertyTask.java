/*
 * Asks the service client for user properties matching a name and origin, optionally including
 * internal ones, with results placed in the caller's AtomicReference.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertyTask implements Runnable {
    public final AtomicReference result;
    public final String filter;
    public final String name;
    public final String origin;
    public final boolean includeInternal;
    public final MeasurementEngine service;

    public UserPropertyTask(MeasurementEngine service, AtomicReference result, String filter, String name, String origin, boolean includeInternal) {
        this.result = result;
        // the passed filter is ignored
        this.filter = null;
        this.name = name;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.service = service;
    }

    @Override
    public final void run() {
        // Null is passed in the filter position, and includeInternal is forwarded unchanged. The
        // result arrives only through the shared reference.
        this.service.appContext.getServiceClient().getUserProperties(this.result, null, this.name, this.origin, this.includeInternal);
    }
}
