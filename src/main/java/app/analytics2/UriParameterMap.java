/*
 * Resolves a string through a two-level table, where the outer key is the URI text and the inner
 * key is the parameter name, prefixed by url when url is given.
 */
package app.analytics2;

import android.net.Uri;

import androidx.collection.SimpleArrayMap;

public final class UriParameterMap implements UriValueResolver {
    public final SimpleArrayMap<String, SimpleArrayMap<String, String>> table;

    public UriParameterMap(SimpleArrayMap<String, SimpleArrayMap<String, String>> table) {
        this.table = table;
    }

    @Override
    public final String resolve(Uri uri0, String uri1, String url, String paramName) {
        SimpleArrayMap<String, String> map = null;
        String key;
        // A given Uri takes precedence over the string form
        if (uri0 != null) {
            uri1 = uri0.toString();
        }
        if (uri1 != null && this.table != null)
            map = this.table.get(uri1);
        // Null results come from a null table, null URIs or a missing outer entry; with url "a"
        // and paramName "b", the inner lookup uses key "ab".
        if (map == null)
            return null;
        if (url != null)
            key = url + paramName;
        else
            key = paramName;
        return (String)map.get(key);
    }
}
