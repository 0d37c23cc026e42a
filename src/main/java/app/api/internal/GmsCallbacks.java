/*
 * Declares three Binder callbacks, each carrying a status code plus either a binder and Bundle, a
 * Bundle alone, or a binder and an info object.
 */
package app.api.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.zzk;

public abstract interface GmsCallbacks extends IInterface
{
    public abstract void onPostInitComplete(int statusCode, @NonNull IBinder binder, @NonNull Bundle bundle) throws RemoteException;

    public abstract void onPostInitCompleteBundle(int statusCode, @NonNull Bundle bundle) throws RemoteException;

    public abstract void onPostInitCompleteWithInfo(int statusCode, IBinder binder, zzk info) throws RemoteException;
}
