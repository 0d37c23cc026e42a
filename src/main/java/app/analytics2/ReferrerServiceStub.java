/*
 * Supplies the asInterface lookup for the referrer Binder service. A null binder gives null. A
 * binder in the same process that already implements ReferrerService is used directly. Any other
 * binder is wrapped in an InstallReferrerServiceProxy that calls it across processes.
 */
package app.analytics2;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ReferrerServiceStub extends ServiceStub implements ReferrerService {
    public static ReferrerService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        return queryLocalInterface instanceof ReferrerService ? (ReferrerService) queryLocalInterface : new InstallReferrerServiceProxy(iBinder);
    }

    protected ReferrerServiceStub() {
        super(null);
    }
}
