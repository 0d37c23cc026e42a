/*
 * Forwards every content change notification to its ObserverOwner's onMeasurementChanged, whatever
 * the selfChange flag says.
 */
package app.analytics2;

import android.database.ContentObserver;
import android.os.Handler;

public final class MeasurementContentObserver extends ContentObserver {
    public final ObserverOwner owner;

    public MeasurementContentObserver(ObserverOwner owner, Handler handler) {
        super(null);
        this.owner = owner;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        this.owner.onMeasurementChanged();
    }
}
