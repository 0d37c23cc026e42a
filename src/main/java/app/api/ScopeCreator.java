/*
 * Rebuilds a Scope from a safe-parcel encoded Parcel by reading tagged fields until the object's
 * end position.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = 0;
        String s = null;
        // validateObjectHeader returns the offset where this object's data ends; that offset
        // bounds the loop and is checked again by ensureAtEnd.
        int j = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < j)
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(k))
            {
                // Unknown field ids are skipped, so extra fields don't break decoding; a missing
                // field leaves i at 0 or s at null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;

                case 1: // '\001'
                    i = SafeParcelReader.readInt(parcel, k);
                    break;

                case 2: // '\002'
                    s = SafeParcelReader.createString(parcel, k);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, j);
        return new Scope(i, s);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new Scope[i];
    }
}
