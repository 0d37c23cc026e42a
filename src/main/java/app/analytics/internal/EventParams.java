package app.analytics.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.checks.NullChecks;

import app.nullness.NotNull;

/**
 * Collects event parameters into a single Bundle owned by this object. getBundle returns that same
 * Bundle, so later puts change what a caller already holds.
 */
public final class EventParams {

    @NotNull
    public final Bundle bundle = new Bundle();

    @NotNull
    public final Bundle getBundle() {
        return bundle;
    }

    public final void putDouble(@NonNull String key, double value) {
        // Every put rejects a null key. Object values are checked as well, and failures report the
        // name "value".
        NullChecks.checkParameter(key, "key");
        bundle.putDouble(key, value);
    }

    public final void putLong(@NonNull String key, long value) {
        NullChecks.checkParameter(key, "key");
        bundle.putLong(key, value);
    }

    public final void putBundle(@NonNull String key, @NonNull Bundle bundle) {
        NullChecks.checkParameter(key, "key");
        NullChecks.checkParameter(bundle, "value");
        this.bundle.putBundle(key, bundle);
    }

    public final void putBundleArray(@NonNull String key, @NonNull Bundle[] bundles) {
        NullChecks.checkParameter(key, "key");
        NullChecks.checkParameter(bundles, "value");
        // Stored with putParcelableArray, because Bundle is Parcelable.
        bundle.putParcelableArray(key, bundles);
    }

    public final void putString(@NonNull String key, @NonNull String value) {
        NullChecks.checkParameter(key, "key");
        NullChecks.checkParameter(value, "value");
        bundle.putString(key, value);
    }
}
