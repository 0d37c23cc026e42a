/*
 * Rebuilds a CampaignInfo from a safe-parcel stream. createFromParcel reads the object header to
 * learn where this object's bytes end. It then loops over tagged fields up to that point, reading
 * field 1 as a string, field 2 as a long and field 3 as an int, and passes them to the
 * constructor.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.CampaignInfo;

public final class CampaignInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                j = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 3) {
                // Unrecognized field ids are skipped, so a parcel carrying extra fields still
                // parses. Fields that are absent keep null, 0 and 0.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CampaignInfo(str, j, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new CampaignInfo[i];
    }
}
