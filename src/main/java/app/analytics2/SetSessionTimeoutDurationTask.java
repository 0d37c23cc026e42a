/*
 * Holds one duration and, when performTask runs, sets it as the session timeout on the owner's
 * measurement service. No check is made, so zero or negative values are passed through as well.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetSessionTimeoutDurationTask extends AnalyticsManager.ServiceTask {
    public final long duration;
    public final AnalyticsManager owner;
    
    public SetSessionTimeoutDurationTask(AnalyticsManager owner, long duration) {
        owner.super();
        this.duration = duration;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).setSessionTimeoutDuration(this.duration);
    }
}
