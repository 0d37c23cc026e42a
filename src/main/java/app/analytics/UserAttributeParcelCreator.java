/*
 * Rebuilds a zzno from a SafeParcel-encoded Parcel. The object header gives the offset where the
 * object ends, and the loop reads one field header at a time, assigning each value by field id and
 * skipping unknown ids. Fields absent from the parcel keep their defaults: 0 for the int and long,
 * null for the rest.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzno;

/** Creates {@link zzno} instances from a {@link Parcel}. */
public final class UserAttributeParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
    int id = 0;
    String key = null;
    long lastLoginAt = 0;
    Long valueLong = null;
    Float valueFloat = null;
    String valueString = null;
    String channel = null;
    Double valueDouble = null;
    // Each header holds the field id and size; getFieldId extracts the id, and the whole header
    // goes to the reader so it consumes exactly that field.
    while (in.dataPosition() < validateObjectHeader) {
      int i = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(i)) {
        case 1:
          id = SafeParcelReader.readInt(in, i);
          break;
        case 2:
          key = SafeParcelReader.createString(in, i);
          break;
        case 3:
          lastLoginAt = SafeParcelReader.readLong(in, i);
          break;
        case 4:
          valueLong = SafeParcelReader.readLongObject(in, i);
          break;
        case 5:
          valueFloat = SafeParcelReader.readFloatObject(in, i);
          break;
        case 6:
          valueString = SafeParcelReader.createString(in, i);
          break;
        case 7:
          channel = SafeParcelReader.createString(in, i);
          break;
        case 8:
          valueDouble = SafeParcelReader.readDoubleObject(in, i);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, i);
          break;
      }
    }
    // Fails if reading stopped anywhere other than the end offset from the object header.
    SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
    return new zzno(id, key, lastLoginAt, valueLong, valueFloat, valueString, channel, valueDouble);
  }

  @Override
  public final Object[] newArray(int size) {
    // The array's slots all start as null.
    return new zzno[size];
  }
}
