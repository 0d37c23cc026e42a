/*
 * Abstracts reading one string value or a map of values from a ContentResolver. Either read may
 * fail with zzgg.
 */
package app.analytics2;

import android.content.ContentResolver;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzgg;

import java.util.Map;

public interface GservicesSource {

   /**
    * Returns null when nothing is found for the key.
    */
   @Nullable
   String getString(ContentResolver resolver, String key) throws zzgg;

   <T extends Map<String, String>> T getMap(ContentResolver resolver, String[] keys, MapFactory<T> factory) throws zzgg;
}
