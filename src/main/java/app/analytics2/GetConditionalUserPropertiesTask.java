/*
 * Holds an origin and a name filter and, when performTask runs, asks the owner's measurement
 * service for matching conditional user properties, with results going to the callback. onComplete
 * answers that callback with a null bundle.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class GetConditionalUserPropertiesTask extends AnalyticsManager.ServiceTask {
    public final String origin;
    public final String name;
    public final BundleResultHolder callback;
    public final AnalyticsManager owner;

    public GetConditionalUserPropertiesTask(AnalyticsManager owner, String origin, String name, BundleResultHolder callback) {
        // Makes owner the enclosing instance of the inner ServiceTask.
        owner.super();
        this.origin = origin;
        this.name = name;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).getConditionalUserProperties(this.origin, this.name, this.callback);
    }

    @Override
    public final void onComplete() {
        this.callback.onBundle(null);
    }
}
