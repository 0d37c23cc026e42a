/*
 * Rebuilds an analytics app-metadata object (a zzn) from a Parcel written in the SafeParcelable
 * format, so it can cross a process or binder boundary. createFromParcel first reads the object
 * header to learn where the object ends. It then reads one field after another by numeric id into
 * local variables until it reaches that end, and finally passes every value to the zzn
 * constructor. newArray serves the Parcelable machinery when it needs a typed array.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzn;

import java.util.ArrayList;

public final class AppMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each local starts at the value the object gets when the parcel leaves that field out.
        // For example, a parcel that carries only fields 2 and 30 yields an object with appId and
        // sampleRate set and every other value at the default written here.
        String appId = null;
        long installTime = 0;
        String countryCode = null;
        // This default is Integer.MIN_VALUE widened to long. It differs from the 0 used for the
        // other longs, so changing it changes what an absent field 11 decodes to.
        long sessionTimeout = -2147483648;
        int eventCount = 0;
        boolean consentDenied = false;
        Boolean consentValue = null;
        // Like measurementEnabled and consentGranted below, this default is not the zero value, so
        // a reader must not assume an absent field means zero or false.
        int sampleRate = 100;
        // validateObjectHeader consumes the object header and returns the parcel position where
        // this object's data ends, which bounds the loop below.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        String appInstanceId = null;
        long firstOpenTime = 0;
        boolean measurementEnabled = true;
        String adSource = null;
        long sessionStartTime = 0;
        boolean consentGranted = true;
        long sessionLengthOffset = 0;
        // The defaults for gmpVersion, timeZone, locale and firebaseProfile are empty strings
        // rather than null, so the constructor receives a non-null value for these four when their
        // fields are absent.
        String gmpVersion = "";
        long sessionCount = 0;
        String deviceModel = null;
        long lastTrackedTime = 0;
        String gmpAppId = null;
        String timeZone = "";
        boolean isUserMarked = false;
        int uploadInterval = 0;
        String osVersion = null;
        String appStore = null;
        ArrayList<String> arrayList = null;
        String locale = "";
        String firebaseProfile = "";
        String appVersion = null;
        boolean dataCollectionEnabled = false;
        long extraTimestamp = 0;
        String bundleSource = null;
        // The loop reads fields in any order. If the same id appears twice, the later value
        // overwrites the earlier one.
        while (parcel.dataPosition() < start) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id is the low part of each header word, and the header also records the
            // field's length. The case numbers must stay equal to the ids the writer uses, or
            // values land in the wrong variables.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    appId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    appInstanceId = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    gmpAppId = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    appVersion = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    installTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    firstOpenTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    countryCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    measurementEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    dataCollectionEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    sessionTimeout = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    adSource = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    lastTrackedTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    sessionStartTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    eventCount = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    consentGranted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    consentDenied = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    appStore = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    consentValue = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 22:
                    sessionLengthOffset = SafeParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    arrayList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 24:
                    deviceModel = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    locale = SafeParcelReader.createString(parcel, header);
                    break;
                case 26:
                    timeZone = SafeParcelReader.createString(parcel, header);
                    break;
                case 27:
                    osVersion = SafeParcelReader.createString(parcel, header);
                    break;
                case 28:
                    isUserMarked = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 29:
                    extraTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 30:
                    sampleRate = SafeParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    gmpVersion = SafeParcelReader.createString(parcel, header);
                    break;
                case 32:
                    uploadInterval = SafeParcelReader.readInt(parcel, header);
                    break;
                case 34:
                    sessionCount = SafeParcelReader.readLong(parcel, header);
                    break;
                case 35:
                    bundleSource = SafeParcelReader.createString(parcel, header);
                    break;
                case 36:
                    firebaseProfile = SafeParcelReader.createString(parcel, header);
                    break;
                // Ids with no case, for example 17, 20 and 33, are skipped using the length stored
                // in the header, so a newer writer that adds fields can still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd fails if reading stopped anywhere other than the end position returned by
        // the header check, which catches a malformed or misread parcel.
        SafeParcelReader.ensureAtEnd(parcel, start);
        // The arguments follow ascending field id, 2 through 36. Their order must match the zzn
        // constructor's parameters exactly, because several neighbours share a type and a swap
        // would still compile.
        return new zzn(appId, appInstanceId, gmpAppId, appVersion, installTime, firstOpenTime, countryCode, measurementEnabled, dataCollectionEnabled, sessionTimeout, adSource, lastTrackedTime, sessionStartTime, eventCount, consentGranted, consentDenied, appStore, consentValue, sessionLengthOffset, arrayList, deviceModel, locale, timeZone, osVersion, isUserMarked, extraTimestamp, sampleRate, gmpVersion, uploadInterval, sessionCount, bundleSource, firebaseProfile);
    }

    @Override
    public final Object[] newArray(int size) {
        // The returned array holds nulls; the Parcelable machinery fills it by calling
        // createFromParcel for each element.
        return new zzn[size];
    }
}
