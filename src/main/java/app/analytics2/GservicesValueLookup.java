/*
 * A single-method contract for looking up a string value by key, where the resolver, the default
 * and the result may be null.
 */
package app.analytics2;

import android.content.ContentResolver;

import androidx.annotation.Nullable;

public interface GservicesValueLookup {

   @Nullable
   String getGservicesValue(@Nullable ContentResolver resolver, String key, @Nullable String defaultValue);
}
