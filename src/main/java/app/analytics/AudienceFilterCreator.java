/*
 * Rebuilds a zzac from a parcel in the safe-parcel format. The object header gives the end
 * position, and a loop then reads one field header at a time, using its id to pick which local
 * receives the value. Fields absent from the parcel keep their defaults of null, 0 or false. The
 * constructor receives the values in field-id order from 2 to 12.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;

public final class AudienceFilterCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		long firstLong = 0;
		long secondLong = 0;
		long thirdLong = 0;
		String firstString = null;
		String secondString = null;
		zzno value = null;
		String thirdString = null;
		zzbf bundle1 = null;
		zzbf bundle2 = null;
		zzbf bundle3 = null;
		boolean flag = false;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			case 2:
				firstString = SafeParcelReader.createString(parcel, header);
				break;
			case 3:
				secondString = SafeParcelReader.createString(parcel, header);
				break;
			case 4:
				value = SafeParcelReader.createParcelable(parcel, header, zzno.CREATOR);
				break;
			case 5:
				firstLong = SafeParcelReader.readLong(parcel, header);
				break;
			case 6:
				flag = SafeParcelReader.readBoolean(parcel, header);
				break;
			case 7:
				thirdString = SafeParcelReader.createString(parcel, header);
				break;
			case 8:
				bundle1 = SafeParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
				break;
			case 9:
				secondLong = SafeParcelReader.readLong(parcel, header);
				break;
			case 10:
				bundle2 = SafeParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
				break;
			case 11:
				thirdLong = SafeParcelReader.readLong(parcel, header);
				break;
			case 12:
				bundle3 = SafeParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
				break;
			default:
				// Unknown ids are skipped by their encoded size, so parcels that carry extra
				// fields still parse.
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		// Confirms that reading stopped exactly at the end position taken from the object header.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzac(firstString, secondString, value, firstLong, flag, thirdString, bundle1, secondLong,
				bundle2, thirdLong, bundle3);
	}

	@Override
	public final Object[] newArray(int size) {
		// Lets the parcel framework allocate typed arrays of zzac.
		return new zzac[size];
	}
}
