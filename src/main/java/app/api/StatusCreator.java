/*
 * Rebuilds a Status from a safe-parcel encoded Parcel. Field 1 is the status code, 2 the message,
 * 3 a PendingIntent and 4 a ConnectionResult, and they are read in any order until the object's
 * end position.
 */
package app.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        ConnectionResult connectionresult = null;
        PendingIntent pendingintent = null;
        String s = null;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        // The loop exits only through the return below, once the read position reaches the end
        // offset from validateObjectHeader.
        do
        {
            if(parcel.dataPosition() < i)
            {
                int k = SafeParcelReader.readHeader(parcel);
                switch(SafeParcelReader.getFieldId(k))
                {
                case 3: // '\003'
                    pendingintent = SafeParcelReader.createParcelable(parcel, k, PendingIntent.CREATOR);
                    break;

                case 4: // '\004'
                    connectionresult = SafeParcelReader.createParcelable(parcel, k, ConnectionResult.CREATOR);
                    break;

                case 2: // '\002'
                    s = SafeParcelReader.createString(parcel, k);
                    break;

                case 1: // '\001'
                    j = SafeParcelReader.readInt(parcel, k);
                    break;

                // Unrecognised field ids are skipped. Any field that never appears keeps its
                // initial value, 0 for the code and null for the rest, when the Status is built.
                default:
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;
                }
            } else
            {
                SafeParcelReader.ensureAtEnd(parcel, i);
                return new Status(j, s, pendingintent, connectionresult);
            }
        } while(true);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new Status[i];
    }
}
