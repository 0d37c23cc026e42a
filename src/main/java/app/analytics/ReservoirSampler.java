/*
 * Keeps one uniformly sampled string per time window in shared preferences, under three keys built
 * from a prefix: the window start, the count of offered values and the kept value. recordSample
 * offers values and readSample reports the kept value with its count once the window has elapsed.
 * Both open a new window through resetWindow when no start is stored. All state lives in
 * preferences, so every call goes through the storage's worker-thread check.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import app.api.internal.Preconditions;

/**
 * Samples strings by reservoir sampling within a time window.  The first value offered is
 * stored; each later value replaces the stored one with probability 1/count, so the kept
 * value is chosen uniformly from all values offered in the window.
 */
public final class ReservoirSampler {
  public final AppStorage storage;
  @app.annotations.VisibleForTesting
  public final String startKey;

  public final String countKey;

  public final String valueKey;

  public final long windowMillis;

  /**
   * The prefix must be non-empty and the window positive; a prefix "s" gives the keys "s:start",
   * "s:count" and "s:value".
   */
  public ReservoirSampler(AppStorage storage, String keyPrefix, long windowMillis) {
    this.storage = storage;
    Preconditions.checkNotEmpty(keyPrefix);
    Preconditions.checkArgument(windowMillis > 0);
    startKey = keyPrefix + ":start";
    countKey = keyPrefix + ":count";
    valueKey = keyPrefix + ":value";
    this.windowMillis = windowMillis;
  }

  /**
   * Returns the sample and starts a new window once the current window has elapsed.
   */
  @WorkerThread
  public final Pair<String, Long> readSample() {
    storage.checkWorkerThread();
    storage.checkWorkerThread();

    long start = getStart();

    long elapsed;
    // A start of 0 means no window is stored yet, so one is opened now and nothing is reported.
    if (start == 0) {
      resetWindow();
      elapsed = 0;
    } else {
      // Math.abs makes a clock that moved backwards count as elapsed time as well.
      elapsed = Math.abs(start - storage.getClock().currentTimeMillis());
    }

    if (elapsed < windowMillis) {
      return null;
    }

    // A window that ended more than two lengths ago is stale: its sample is dropped and a fresh
    // window begins.
    if (elapsed > 2 * windowMillis) {
      resetWindow();
      return null;
    }

    String value = storage.getPreferences().getString(valueKey, null);
    long count = storage.getPreferences().getLong(countKey, 0);
    // The reset comes before returning, so each sample is reported once; with a one-hour window, a
    // read 90 minutes after the start returns the pair and clears it.
    resetWindow();
    if (value == null || count <= 0) {
      return AppStorage.EMPTY_SAMPLE;
    }

    return new Pair<>(value, count);
  }

  /**
   * Add a value to the reservoir.
   */
  @WorkerThread
  public final void recordSample(String value, long timestamp) {
    storage.checkWorkerThread();
    if (getStart() == 0) {
      resetWindow();
    }

    // A null value is kept as an empty string, so it still counts toward the total.
    if (value == null) {
      value = "";
    }

    long count = storage.getPreferences().getLong(countKey, 0);
    // The first value in a window is always kept, with a count of 1.
    if (count <= 0) {
      SharedPreferences.Editor editor = storage.getPreferences().edit();
      editor.putString(valueKey, value);
      editor.putLong(countKey, 1);
      editor.apply();
      return;
    }

    // Masking the sign bit gives a non-negative value from 0 to Long.MAX_VALUE.
    long sample = storage.getServices().getRandom().nextLong() & Long.MAX_VALUE;

    ++count;
    // The new value wins with probability about 1/count: for the third value count is 3, so sample
    // must fall below a third of Long.MAX_VALUE.
    boolean sampleRecord = sample < Long.MAX_VALUE / count;
    SharedPreferences.Editor editor = storage.getPreferences().edit();
    if (sampleRecord) {
      editor.putString(valueKey, value);
    }
    editor.putLong(countKey, count);
    editor.apply();
  }

  /**
   * Returns the timestamp when the current reservoir sampling window started.
   */
  @WorkerThread
  public final long getStart() {
    return storage.getPreferences().getLong(startKey, 0);
  }

  @WorkerThread
  public final void resetWindow() {
    storage.checkWorkerThread();
    long now = storage.getClock().currentTimeMillis();
    SharedPreferences.Editor editor = storage.getPreferences().edit();
    editor.remove(countKey);
    editor.remove(valueKey);
    editor.putLong(startKey, now);
    editor.apply();
  }
}
