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
        int end = SafeParcelReader.OoooooO(parcel);
        String str = null;
        IBinder binder = null;
        boolean z1 = false;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OoooOOo(parcel);
            switch (SafeParcelReader.Oooo0oo(header)) {
                case 1:
                    str = SafeParcelReader.Oooo00O(parcel, header);
                    break;
                case 2:
                    z1 = SafeParcelReader.Oooo(parcel, header);
                    break;
                case 3:
                    z2 = SafeParcelReader.Oooo(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.OoooOo0(parcel, header);
                    break;
                case 5:
                    z3 = SafeParcelReader.Oooo(parcel, header);
                    break;
                case 6:
                    z4 = SafeParcelReader.Oooo(parcel, header);
                    break;
                default:
                    SafeParcelReader.Oooooo(parcel, header);
                    break;
            }
        }
        SafeParcelReader.Oooo0oO(parcel, end);
        return new zzo(str, z1, z2, binder, z3, z4);
    }
}
