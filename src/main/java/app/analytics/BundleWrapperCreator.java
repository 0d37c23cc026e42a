/*
 * Rebuilds a zzba from a parcel in the safe-parcel layout. The object header gives the end
 * position, and field headers are read until that end: field 2 is read as a Bundle and any other
 * field id is skipped. ensureAtEnd checks that reading stopped exactly at the end. If field 2 is
 * absent, the zzba is built with a null bundle.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzba;

public final class BundleWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzba(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzba[i];
    }
}
