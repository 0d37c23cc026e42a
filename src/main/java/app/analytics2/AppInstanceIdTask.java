/*
 * Asks the measurement service held by the client for its cached app instance ID, passing the
 * callback as receiver; onComplete hands the callback a null bundle.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

/*
 * App instance ID.
 */
public final class AppInstanceIdTask extends AnalyticsManager.ServiceTask {

    public final BundleResultHolder callback;
    public final AnalyticsManager client;

    public AppInstanceIdTask(AnalyticsManager client, BundleResultHolder callback) {
        // Qualified super call binds this inner-class task to the given manager instance.
        client.super();
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(client)).getCachedAppInstanceId(callback);
    }

    @Override
    public final void onComplete() {
        callback.onBundle(null);
    }
}
