/*
 * Binder callback interface through which a remote side hands over a Bundle.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleReceiver extends IInterface {
  void onBundle(Bundle bundle) throws RemoteException;
}
