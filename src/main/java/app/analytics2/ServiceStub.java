/*
 * Acts as the server side of a Binder interface. The constructor attaches this object under the
 * descriptor so that same-process lookups get it directly. onTransact checks the caller's
 * interface token on user codes, then passes each transaction that Binder did not handle to
 * dispatchCustom. Subclasses override dispatchCustom; here it returns false.
 */
package app.analytics2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String str) {
        attachInterface(this, str);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    public boolean dispatchCustom(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    @Override // android.os.Binder
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean handled = false;
        // Codes up to 0xFFFFFF are user transactions; above that are system ones.
        if (i <= 16777215) {
            // enforceInterface throws SecurityException when the request's token does not match
            // this stub's descriptor, so requests must be built with that token, as
            // newRequestParcel does.
            parcel.enforceInterface(getInterfaceDescriptor());
        } else {
            handled = super.onTransact(i, parcel, parcel2, i2);
        }
        return handled || dispatchCustom(i, parcel, parcel2, i2);
    }
}
