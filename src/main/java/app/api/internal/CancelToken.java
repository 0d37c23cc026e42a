/*
 * Defines a one-method Binder interface for cancelling remote work. Stub turns an incoming
 * transaction into cancel(), and asInterface gives callers either the local object or a proxy.
 */
package app.api.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import binder.BinderStub;

public abstract interface CancelToken extends IInterface {

    public abstract void cancel() throws RemoteException;

    public static abstract class Stub extends BinderStub implements CancelToken
    {
        @NonNull
        public static CancelToken asInterface(@NonNull IBinder binder)
        {
            // A null binder yields null. A binder in the same process that implements CancelToken
            // is returned directly; otherwise calls go through CancelTokenProxy.
            if(binder == null)
                return null;
            IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            if(iinterface instanceof CancelToken)
                return (CancelToken)iinterface;
            else
                return new CancelTokenProxy(binder);
        }

        public Stub()
        {
            super("com.google.android.gms.common.internal.ICancelToken");
        }

        @Override
        public final boolean dispatchTransaction(int transactionCode, @NonNull Parcel data, @NonNull Parcel reply, int flags)
                throws RemoteException
        {
            // Only transaction code 2 is handled, by calling cancel() and returning true; any
            // other code returns false.
            switch(transactionCode)
            {
                default:
                    return false;

                case 2: // '\002'
                    cancel();
                    break;
            }
            return true;
        }
    }

}
