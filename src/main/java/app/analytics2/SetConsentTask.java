/*
 * Holds a consent bundle and, when performTask runs, passes it with the inherited timestamp to
 * setConsent on the owner's measurement service.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetConsentTask extends AnalyticsManager.ServiceTask {
    public final Bundle consent;
    public final AnalyticsManager owner;

    public SetConsentTask(AnalyticsManager owner, Bundle consent) {
        owner.super();
        this.consent = consent;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).setConsent(this.consent, this.timestamp);
    }
}
