/*
 * Rebuilds a Feature from a safe-parcel stream. The object header gives the end position, then
 * field headers are read and dispatched by id until that position. Ids 1, 2 and 3 fill the name,
 * an int and the version, and any other id is skipped.
 */
package certs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * {@link Parcelable.Creator} for {@link Feature}.
 */
public final class FeatureCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(final Parcel parcel) {
    final int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays -1 when field 3 is absent from the parcel.
    long version = -1L;
    String name = null;
    int readInt = 0;
    while (parcel.dataPosition() < end) {
      final int header = SafeParcelReader.readHeader(parcel);
      final int fieldId = SafeParcelReader.getFieldId(header);
      switch (fieldId) {
        case 1: {
          name = SafeParcelReader.createString(parcel, header);
          continue;
        }
        case 2: {
          readInt = SafeParcelReader.readInt(parcel, header);
          continue;
        }
        case 3: {
          version = SafeParcelReader.readLong(parcel, header);
          continue;
        }
        default: {
          // Skipping moves past the unknown field so the next header read stays aligned.
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
        }
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    final Feature feature = new Feature(name, readInt, version);
    return feature;
  }

  @Override
  public final Object[] newArray(int i) {
    return new Feature[i];
  }
}
