/*
 * Receiving side of a binder interface that unpacks one incoming Bundle from a transaction and
 * hands it to the subclass's onBundle.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends ServiceStub implements BundleReceiver {

    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchCustom(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled, and any other code returns false without reading the
        // parcel.
        if (code != 1) return false;
        Bundle bundle = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onBundle(bundle);
        // This runs only if onBundle returns normally, so a thrown exception skips the success
        // reply.
        reply.writeNoException();
        return true;
    }
}
