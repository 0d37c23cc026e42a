/*
 * Callable that, each time it runs, returns the result of OoooOO0() on the object
 * FirebaseAnalytics.OooOO0o gives for the stored analytics instance; exceptions pass to the
 * caller.
 */
package app.analytics.internal;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {

    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    @Nullable
    public final Object call() throws Exception {
        return FirebaseAnalytics.OooOO0o(analytics).OoooOO0();
    }
}
