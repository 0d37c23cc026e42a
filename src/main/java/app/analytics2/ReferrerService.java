/*
 * Declares a Binder interface whose one call takes a request Bundle and returns a reply Bundle.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReferrerService extends IInterface {
    Bundle handleRequest(Bundle bundle) throws RemoteException;
}
