/*
 * Holds a nullable Boolean and, when performTask runs, sets the owner's measurement-enabled
 * setting, or clears it when the value is null.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetMeasurementEnabledTask extends AnalyticsManager.ServiceTask {
    /**
     * A null value selects the clear call below.
     */
    public final Boolean enabled;
    public final AnalyticsManager owner;
    
    public SetMeasurementEnabledTask(AnalyticsManager owner, Boolean enabled) {
        owner.super();
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        // Example: Boolean.TRUE calls setMeasurementEnabled(true, timestamp), while null calls
        // clearMeasurementEnabled(timestamp).
        if (this.enabled != null) {
            Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).setMeasurementEnabled(this.enabled, this.timestamp);
        } else {
            Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).clearMeasurementEnabled(this.timestamp);
        }
    }
}
