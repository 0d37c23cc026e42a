/*
 * Holds one bundle that describes a conditional user property and, when performTask runs, sends it
 * to the owner's measurement service together with the inherited timestamp.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetConditionalUserPropertyTask extends AnalyticsManager.ServiceTask {
    public final Bundle property;
    public final AnalyticsManager owner;

    public SetConditionalUserPropertyTask(AnalyticsManager owner, Bundle property) {
        owner.super();
        this.property = property;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).setConditionalUserProperty(this.property, this.timestamp);
    }
}
