/*
 * Client-side Binder proxy that packs event logging and version queries into Parcels for a remote
 * handler, which is named by a fixed interface descriptor.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends ServiceProxy implements BundleCallback {
    public EventHandlerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException {
        // Origin, name, bundle and timestamp are written in that order, and the receiving side
        // must read them in the same order.
        Parcel data = this.newRequestParcel();
        data.writeString(origin);
        data.writeString(name);
        ParcelHelper.writeBundle(data, params);
        data.writeLong(timestamp);
        this.transactVoid(1, data);
    }

    @Override
    public final int getVersion() throws RemoteException {
        // Transaction code 2 takes an empty request, and the first int of the reply is returned as
        // the version after the reply is recycled.
        Parcel reply = this.transactForReply(2, this.newRequestParcel());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
