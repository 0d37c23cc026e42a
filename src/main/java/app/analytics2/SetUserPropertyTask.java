/*
 * Holds one user property and, when performTask runs, sends its origin, its name, its value
 * wrapped in an ObjectWrapper, the developer-set marker and the inherited timestamp to the owner's
 * measurement service.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;
import dynamic.ObjectWrapper;

public final class SetUserPropertyTask extends AnalyticsManager.ServiceTask {
    public final String origin;
    public final String name;
    /**
     * Because the type is Object, any kind of value is accepted here, and it is wrapped rather
     * than converted before sending.
     */
    public final Object value;
    public final boolean isDeveloperSet;
    public final AnalyticsManager owner;
    
    public SetUserPropertyTask(AnalyticsManager owner, String origin, String name, Object value, boolean isDeveloperSet) {
        owner.super();
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.isDeveloperSet = isDeveloperSet;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).setUserProperty(this.origin, this.name, ObjectWrapper.wrap(this.value), this.isDeveloperSet, this.timestamp);
    }
}
