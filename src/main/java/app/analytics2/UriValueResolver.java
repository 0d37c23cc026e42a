/*
 * Resolves a string from a Uri, key and name, with a non-null fallback given. The result may still
 * be null.
 */
package app.analytics2;

import android.net.Uri;

import javax.annotation.Nullable;

public interface UriValueResolver {
   @Nullable
   String resolve(@Nullable Uri uri, @Nullable String key, @Nullable String name, String fallback);
}
