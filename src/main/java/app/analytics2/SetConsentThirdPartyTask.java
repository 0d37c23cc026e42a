/*
 * Holds a consent bundle and, when performTask runs, passes it with the inherited timestamp to
 * setConsentThirdParty on the owner's measurement service.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetConsentThirdPartyTask extends AnalyticsManager.ServiceTask {
    public final Bundle consent;
    public final AnalyticsManager owner;

    public SetConsentThirdPartyTask(AnalyticsManager owner, Bundle consent) {
        owner.super();
        this.consent = consent;
        this.owner = owner;
    }

    @Override
    public final void performTask() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).setConsentThirdParty(this.consent, this.timestamp);
    }
}
