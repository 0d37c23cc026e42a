/*
 * Holds an activity, a screen name and a screen class, and when performTask runs, reports them to
 * the owner's measurement service. The activity is wrapped in an ObjectWrapper and sent together
 * with the inherited timestamp.
 */
package app.analytics2;

import android.app.Activity;
import android.os.RemoteException;

import app.api.internal.Preconditions;
import dynamic.ObjectWrapper;

public final class SetCurrentScreenTask extends AnalyticsManager.ServiceTask {
    /**
     * This reference is held for as long as the task itself is held.
     */
    public final Activity activity;
    public final String screenName;
    public final String screenClass;
    public final AnalyticsManager owner;
    
    public SetCurrentScreenTask(AnalyticsManager owner, Activity activity, String screenName, String screenClass) {
        owner.super();
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenName, this.screenClass, this.timestamp);
    }
}
