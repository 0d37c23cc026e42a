/*
 * Holds a user id and, when performTask runs, sets it on the owner's measurement service with the
 * inherited timestamp. The id is forwarded unchanged, including null.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetUserIdTask extends AnalyticsManager.ServiceTask {
    public final String userId;
    public final AnalyticsManager owner;
    
    public SetUserIdTask(AnalyticsManager owner, String userId) {
        owner.super();
        this.userId = userId;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).setUserId(this.userId, this.timestamp);
    }
}
