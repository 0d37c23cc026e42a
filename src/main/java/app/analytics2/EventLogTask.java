/*
 * Sends one event, with its name, origin, parameter bundle and internal and realtime flags, to the
 * measurement service taken from the client. The event time is the explicit timestamp when given,
 * otherwise the timestamp inherited from ServiceTask.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import app.api.internal.Preconditions;

/**
 * Log an event.
 */
public final class EventLogTask extends AnalyticsManager.ServiceTask {

    public final Long timestamp2;
    public final String name;
    public final String origin;
    public final Bundle params;
    public final boolean isInternal;
    public final boolean isRealtime;
    public final AnalyticsManager client;

    public EventLogTask(AnalyticsManager client, Long timestamp2, String name, String origin, Bundle params, boolean isInternal, boolean isRealtime) {
        client.super();
        this.timestamp2 = timestamp2;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.isInternal = isInternal;
        this.isRealtime = isRealtime;
        this.client = client;
    }

    @Override
    public final void performTask() throws RemoteException {
        // A null timestamp2 falls back to super.timestamp; for example null gives the task's own
        // timestamp, while 5000L gives 5000.
        long timestamp2 = this.timestamp2 == null ? super.timestamp : this.timestamp2.longValue();
        Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(client)).logEvent(this.name, this.origin, this.params, this.isInternal, this.isRealtime, timestamp2);
    }
}
