/*
 * Holds a callback and, when performTask runs, hands it to the owner's measurement service to
 * fetch the app id. onComplete answers the callback with a null bundle.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class GetGmpAppIdTask extends AnalyticsManager.ServiceTask {
    public final BundleResultHolder callback;
    public final AnalyticsManager owner;

    public GetGmpAppIdTask(AnalyticsManager owner, BundleResultHolder callback) {
        // Binds this inner ServiceTask to owner as its enclosing instance.
        owner.super();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner))
        .getGmpAppId(this.callback);
    }

    @Override
    public final void onComplete() {
        this.callback.onBundle(null);
    }
}
