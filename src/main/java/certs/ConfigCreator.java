/*
 * Rebuilds a zzo from a safe-parcelable Parcel by reading tagged fields until the object's end
 * offset. Each field id selects one constructor argument. newArray supplies typed arrays when a
 * Parcel holds several such objects.
 */
package certs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzo;

public final class ConfigCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean z4 = false;
        // validateObjectHeader returns the absolute end position of this object's payload. The
        // loop stops there, so data after it stays in the parcel for the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        IBinder binder = null;
        boolean z1 = false;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 1 to 6 fill the constructor arguments in the same order. Unknown ids are skipped
            // so extra fields still decode. Absent fields keep null or false.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    z1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    z2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    z3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    z4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the fields did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzo(str, z1, z2, binder, z3, z4);
    }
}
