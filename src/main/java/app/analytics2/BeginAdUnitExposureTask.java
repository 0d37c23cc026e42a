/*
 * Holds one ad unit id and, when performTask runs, asks the owner's measurement service to begin
 * exposure for it, passing the uptimeMillis value inherited from the base task.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class BeginAdUnitExposureTask extends AnalyticsManager.ServiceTask {
    public final String adUnitId;
    public final AnalyticsManager owner;
    
    public BeginAdUnitExposureTask(AnalyticsManager owner, String adUnitId) {
        // Qualified superclass call that makes owner the enclosing instance of the inner
        // ServiceTask.
        owner.super();
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).beginAdUnitExposure(this.adUnitId, this.uptimeMillis);
    }
}
