/*
 * Holds an origin, a name and a parameter bundle, and when performTask runs, passes them unchanged
 * to the owner's measurement service to clear a conditional user property.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class ClearConditionalUserPropertyTask extends AnalyticsManager.ServiceTask {
    public final String origin;
    public final String name;
    public final Bundle params;
    public final AnalyticsManager owner;

    public ClearConditionalUserPropertyTask(AnalyticsManager owner, String origin, String name, Bundle params) {
        // ServiceTask is an inner class of AnalyticsManager, so this call binds the new task to
        // owner as its enclosing instance.
        owner.super();
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).clearConditionalUserProperty(this.origin, this.name, this.params);
    }
}
