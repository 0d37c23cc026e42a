/*
 * Caches one string preference in memory: the first getValue reads it from storage, later calls
 * return the cached copy, and setValue writes through to both preferences and the cache.
 */
package app.analytics;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import app.api.internal.Preconditions;

/**
 * This class stores a String pref and is optimized to reduce SharedPreferences accesses.
 *
 * <p>It loads the pref on the first access and stores it only on the updates of the value.
 */
public final class LazyStringPref {
  public final AppStorage storage;

  /**
   * The analytics storage key.
   */
  public final String key;

  /** Whether the value was already read once. */
  public boolean loaded;

  public String cachedValue;

  /**
   * The default argument is not stored, so a missing pref reads as null.
   */
  public LazyStringPref(AppStorage storage, String analyticsStorageKey, String dummyDefaultValue) {
    this.storage = storage;
    Preconditions.checkNotEmpty(analyticsStorageKey);
    this.key = analyticsStorageKey;
  }

  @WorkerThread
  public final String getValue() {
    // The loaded flag, not a null check, marks the read, so a missing pref is not read again on
    // every call.
    if (!loaded) {
      loaded = true;
      cachedValue = storage.getPreferences().getString(key, null);
    }
    return cachedValue;
  }

  @WorkerThread
  public final void setValue(String value) {
    SharedPreferences.Editor editor = storage.getPreferences().edit();
    editor.putString(key, value);
    editor.apply();
    cachedValue = value;
  }
}
