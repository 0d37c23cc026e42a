/*
 * Gathers typed key-value pairs into one Bundle through put methods that reject a null key, and a
 * null value for object types, for AnalyticsKt.logEvent to pass to FirebaseAnalytics once the
 * caller's block has filled it.
 */
package app.analytics.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class EventParams {

    @NonNull
    public final Bundle bundle = new Bundle();

    @NonNull
    public final Bundle getBundle() {
        return bundle;
    }

    public final void putDouble(@NonNull String key, double value) {
        Intrinsics.checkNotNullParameter(key, "key");
        bundle.putDouble(key, value);
    }

    public final void putLong(@NonNull String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        bundle.putLong(key, value);
    }

    public final void putBundle(@NonNull String key, @NonNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundle, "value");
        this.bundle.putBundle(key, bundle);
    }

    public final void putBundleArray(@NonNull String key, @NonNull Bundle[] bundles) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundles, "value");
        // The array is stored as a Parcelable array, so it is read back with getParcelableArray.
        bundle.putParcelableArray(key, bundles);
    }

    public final void putString(@NonNull String key, @NonNull String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        bundle.putString(key, value);
    }
}
