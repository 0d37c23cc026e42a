/*
 * A configuration flag whose values are converted to Long. Values that are Long are used as they
 * are, and decimal strings are parsed. Anything else is logged and becomes null.
 */
package app.analytics2;

import android.util.Log;

import javax.annotation.Nullable;

public final class LongFlag extends ConfigFlag {

   public LongFlag(FlagConfig config, String name, Long defaultValue, boolean forceRefresh) {
      super(config, name, defaultValue, true, null);
   }

   @Override
   @Nullable
   public final Object parseValue(Object object) {
      // Conversion is delegated entirely to toLong.
      return toLong(object);
   }

   @Nullable
   public final Long toLong(Object object) {
      // Only an exact Long passes. An Integer such as 5 falls through to the error log and returns
      // null.
      if (object instanceof Long) {
         return (Long) object;
      }
      if (object instanceof String) {
         try {
            // "42" gives 42L. "4.2" or "abc" throw NumberFormatException, which is ignored here so
            // that control reaches the log below.
            return Long.parseLong((String) object);
         } catch (NumberFormatException e) {
         }
      }
      // This is reached for null, for types other than Long or String, and for unparseable
      // strings.
      Log.e("PhenotypeFlag", "Invalid long value for " + super.getFullName() + ": " + object);
      return null;
   }
}
