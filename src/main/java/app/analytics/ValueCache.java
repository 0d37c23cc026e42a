/*
 * Keeps per-key values in an LRU cache, building a missing entry from the config store on first
 * lookup.
 */
package app.analytics;

import androidx.collection.LruCache;

import app.api.internal.Preconditions;

public final class ValueCache extends LruCache {
    public final RemoteConfigStore loader;

    public ValueCache(RemoteConfigStore loader, int cacheSize) {
        super(20);
        this.loader = loader;
    }

    @Override
    public final Object create(Object key) {
        String eventKey = (String) key;
        Preconditions.checkNotEmpty(eventKey);
        return RemoteConfigStore.getEventEngine(loader, eventKey);
    }
}
