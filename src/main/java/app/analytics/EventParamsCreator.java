/*
 * Rebuilds a zzbf from a safe-parcel by reading field headers until the end position from the
 * object header. Fields 2 and 4 give two strings, field 3 gives a nested zzba through
 * zzba.CREATOR, field 5 gives a long, and any other id is skipped. Fields may arrive in any order:
 * a repeated id keeps its last value, and an absent one keeps its default of null or 0.
 * ensureAtEnd confirms the read stopped at the end before the four values are passed to the zzbf
 * constructor.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzba;
import com.google.android.gms.measurement.internal.zzbf;

public final class EventParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstText = null;
        zzba params = null;
        String secondText = null;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    params = SafeParcelReader.createParcelable(parcel, header, zzba.CREATOR);
                    break;
                case 4:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbf(firstText, params, secondText, longValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbf[i];
    }
}
