/*
 * Binder proxy that sends one Bundle with transaction code 1 and returns the Bundle read back from
 * the reply.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy extends ServiceProxy implements ReferrerService {
    public InstallReferrerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle handleRequest(Bundle bundle) throws RemoteException {
        Parcel parcel = this.newRequestParcel();
        ParcelHelper.writeBundle(parcel, bundle);
        parcel = this.transactForReply(1, parcel);
        // Reads the reply through Bundle.CREATOR, then recycles the reply parcel before returning
        // the result.
        bundle = ParcelHelper.readParcelable(parcel, android.os.Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }
}
