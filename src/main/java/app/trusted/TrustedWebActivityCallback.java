/*
 * Defines a Binder callback with one call, onExtraCallback, which carries a name and an optional
 * Bundle between processes. A caller holds a Proxy, which writes the interface token, the name and
 * a flagged Bundle into a Parcel and makes a blocking transact. The Stub checks the token, reads
 * the fields in the same order and calls its own onExtraCallback. ParcelHelper gives both sides
 * the same null-aware encoding, and NoOpCallback ignores every call.
 */
package app.trusted;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface TrustedWebActivityCallback extends IInterface {
    /**
     * Proxy sends this as the interface token and Stub checks it with enforceInterface, so both
     * ends must use this exact string or incoming calls are refused.
     */
    String DESCRIPTOR = "android.support.customtabs.trusted.ITrustedWebActivityCallback";

    void onExtraCallback(String callbackName, Bundle args) throws RemoteException;

    abstract class Stub extends Binder implements TrustedWebActivityCallback {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering here lets queryLocalInterface in asInterface return this object to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Proxy sends this code and onTransact switches on it, so the value must match on both
         * sides.
         */
        public static final int TRANSACTION_onExtraCallback = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Cast an IBinder object into an TrustedWebActivityCallback interface, generating a proxy
         * if needed.
         */
        public static TrustedWebActivityCallback asInterface(IBinder obj){
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the Binder lives in this process, so it is returned as is
            // and calls skip marshalling; any other Binder is wrapped in a new Proxy.
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof TrustedWebActivityCallback) {
                return (TrustedWebActivityCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only codes in the user range carry a token; INTERFACE_TRANSACTION lies outside it,
            // so a descriptor query is answered without one.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onExtraCallback:
                    // Reads mirror the Proxy's writes: the name string first, then an int flag
                    // and, only when the flag is non-zero, the Bundle, so args may be null.
                    String callbackName = data.readString();
                    Bundle args = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                    onExtraCallback(callbackName, args);
                    reply.writeNoException();
                    return true;
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }


        public static class Proxy implements TrustedWebActivityCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onExtraCallback(String callbackName, Bundle args) throws RemoteException {
                // Both parcels come from the pool and go back in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(callbackName);
                    ParcelHelper.writeNullable(data, args, 0);
                    // Flags 0 make this a synchronous call that waits for the Stub's reply, whose
                    // exception, if any, readException rethrows.
                    remote.transact(Stub.TRANSACTION_onExtraCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    class ParcelHelper {
        /**
         * Reads a Parcelable from the given Parcel and returns it, or null, if it was written
         * via #writeNullableParcelable.
         */
        public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // The leading int is the flag from writeNullableParcelable: 1 lets the creator read
            // the object that follows, while 0 yields null after consuming only the int.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        /**
         * Writes a Parcelable or null to the given Parcel.
         */
        public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable,
                                                                   int parcelableFlags) {
            if (parcelable != null) {
                parcel.writeInt(1); // Not null.
                parcelable.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0); // Null.
            }
        }

        public static Object readTypedObject(Parcel parcel, Parcelable.Creator c) {
            return readNullableParcelable(parcel, c);
        }

        /**
         * Writes a Parcelable or null to the given Parcel.
         */
        public static void writeNullable(Parcel parcel, Parcelable parcelable, int parcelableFlags) {
            // Writes 1 plus the object, or just 0 for null, which readTypedObject on the Stub side
            // tells apart.
            writeNullableParcelable(parcel, parcelable, parcelableFlags);
        }
    }

    /**
     * No-op implementation of the callback.
     */
    class NoOpCallback implements TrustedWebActivityCallback {
        @Override
        public void onExtraCallback(String callbackName, Bundle args) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            // No Binder stands behind this object, so it serves only as a local callback.
            return null;
        }
    }
}
