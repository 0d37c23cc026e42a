/*
 * Rebuilds a ParcelableBundle from a Parcel written in the SafeParcel layout. createFromParcel
 * walks field headers up to the object's end offset, keeps field 1 as the Bundle and skips any
 * other field id, then ensureAtEnd checks the final position. If field 1 never appears, the
 * wrapper is built with a null Bundle.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.ParcelableBundle;

/** A simple creator for {@link ParcelableBundle}. */
public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Bundle bundle = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);
      while (parcel.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(parcel);
        switch (SafeParcelReader.getFieldId(header)) {
          case 1:
            // If field 1 appears more than once, the last occurrence wins.
            bundle = SafeParcelReader.createBundle(parcel, header);
            break;
          default:
            SafeParcelReader.skipUnknownField(parcel, header);
            break;
        }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParcelableBundle(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
      return new ParcelableBundle[size];
    }
}
