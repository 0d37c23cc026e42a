/*
 * Reads values from a content provider through a ContentResolver. A single key is read from
 * KEY_URI, and several keys are read from MAP_URI into a map that the caller's factory creates.
 * Each query throws zzgg if no cursor comes back. Each query also closes its cursor on both the
 * normal path and the failure path.
 */
package app.analytics2;

import android.content.ContentResolver;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzgg;

import java.util.Map;

public final class GservicesReader implements GservicesSource {

   @Nullable
   @Override
   public final String getString(ContentResolver resolver, String key) throws zzgg {
      // The key is passed as the selection arguments, and the projection, selection and sort order
      // are left null.
      Cursor cursor = resolver.query(GservicesUris.KEY_URI, null, null, new String[]{key}, null);

      String value = null;
      try {
         if (cursor == null) {
            throw new zzgg("Failed to connect to GservicesProvider");
         }

         // If there are no rows, value stays null. Only column 1 of the first row is read.
         if (cursor.moveToFirst()) {
            value = cursor.getString(1);
         }
      } catch (Throwable error) {
         if (cursor != null) {
            try {
               cursor.close();
            } catch (Throwable closeError) {
               error.addSuppressed(closeError);
            }
         }

         throw error;
      }

      // Closing here covers the normal path, because the catch block only runs on failure.
      cursor.close();
      return value;
   }

   @Override
   public final <T extends Map<String, String>> T getMap(ContentResolver resolver, String[] keys, MapFactory<T> factory) throws zzgg {
      Cursor cursor = resolver.query(GservicesUris.MAP_URI, null, null, keys, null);

      T map;
      try {
         if (cursor == null) {
            throw new zzgg("Failed to connect to GservicesProvider");
         }

         // The row count is given to the factory as a size hint before any rows are read.
         map = factory.createMap(cursor.getCount());
         while (cursor.moveToNext()) {
            // Column 0 is the key and column 1 is the value. If two rows share a key, the later
            // row overwrites the earlier one.
            map.put(cursor.getString(0), cursor.getString(1));
         }
      } catch (Throwable error) {
         if (cursor != null) {
            try {
               cursor.close();
            } catch (Throwable closeError) {
               error.addSuppressed(closeError);
            }
         }

         throw error;
      }

      cursor.close();
      return map;
   }
}
