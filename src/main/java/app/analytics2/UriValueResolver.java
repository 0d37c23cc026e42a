package app.analytics2;

import android.net.Uri;

import annotations.Owned;

/**
 * The result and every parameter except fallback carry the Owned annotation.
 */
public interface UriValueResolver {
   @Owned
   String resolve(@Owned Uri uri, @Owned String key, @Owned String name, String fallback);
}
