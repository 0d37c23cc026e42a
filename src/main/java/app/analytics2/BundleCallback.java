/*
 * Binder callback contract that reports its version and accepts logged events with origin, name,
 * Bundle parameters and timestamp.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    int getVersion() throws RemoteException;

    void logEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException;
}
