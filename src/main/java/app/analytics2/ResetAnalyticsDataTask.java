/*
 * Holds no arguments and, when performTask runs, asks the owner's measurement service to reset
 * analytics data, passing the timestamp inherited from the base task.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class ResetAnalyticsDataTask extends AnalyticsManager.ServiceTask {
    public final AnalyticsManager owner;
    
    public ResetAnalyticsDataTask(AnalyticsManager owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).resetAnalyticsData(this.timestamp);
    }
}
