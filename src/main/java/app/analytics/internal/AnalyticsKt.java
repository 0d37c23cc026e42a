package app.analytics.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.OooO00o_2;

import app.callback.Block;

import app.checks.NullChecks;

import app.core.AppRoot;
import app.core.AppRootExtensions;

import app.nullness.MaybeNull;
import app.nullness.NotNull;

import app.result.VoidResult;

public final class AnalyticsKt {
    /**
     * Created lazily and shared across callers. It is volatile for the unlocked check in
     * getAnalytics, and setAnalyticsInstance can replace or clear it at any time.
     */
    @MaybeNull
    public static volatile FirebaseAnalytics Analytics$instance;
    @NotNull
    public static final Object lock = new Object();

    /**
     * Returns the cached {@code FirebaseAnalytics} instance, or null if none has been created yet.
     */
    @Nullable
    public static final FirebaseAnalytics getInstanceOrNull() {
        return Analytics$instance;
    }

    @NotNull
    public static final FirebaseAnalytics getAnalytics(@NonNull AppRoot receiver$0) {
        NullChecks.checkParameter(receiver$0, "<this>");
        // Double-checked under lock, so only one instance is built. It uses the application
        // context of AppRoot.INSTANCE's app, not the receiver.
        if (Analytics$instance == null) {
            synchronized (getLock()) {
                if (Analytics$instance == null) {
                    Context applicationContext = AppRootExtensions.getApp(AppRoot.INSTANCE)
                            .getApplicationContext();
                    Analytics$instance = FirebaseAnalytics.getInstance(applicationContext);
                }
            }
        }
        // The field is read once. If setAnalyticsInstance cleared it after creation, checkNotNull
        // fails rather than returning null.
        FirebaseAnalytics firebaseAnalytics = Analytics$instance;
        NullChecks.checkNotNull(firebaseAnalytics);
        return firebaseAnalytics;
    }

    @NotNull
    public static final Object getLock() {
        return lock;
    }

    public static final void logEvent(@NonNull FirebaseAnalytics firebaseAnalytics, @NonNull String str,
            @NonNull Block<? super EventParams, VoidResult> block) {
        NullChecks.checkParameter(firebaseAnalytics, "<this>");
        NullChecks.checkParameter(str, "name");
        NullChecks.checkParameter(block, "block");
        // The block fills a fresh EventParams before anything is logged. If the block throws, no
        // event is logged.
        EventParams eventParams = new EventParams();
        block.invoke(eventParams);
        firebaseAnalytics.logEvent(str, eventParams.getBundle());
    }

    public static final void setConsent(@NonNull FirebaseAnalytics firebaseAnalytics,
            @NonNull Block<? super OooO00o_2, VoidResult> block) {
        NullChecks.checkParameter(firebaseAnalytics, "<this>");
        NullChecks.checkParameter(block, "block");
        // The block configures a new OooO00o_2, and only its OooO00o() result reaches OooO0o.
        OooO00o_2 consentSettings = new OooO00o_2();
        block.invoke(consentSettings);
        firebaseAnalytics.OooO0o(consentSettings.OooO00o());
    }

    public static final void setAnalyticsInstance(@MaybeNull FirebaseAnalytics value) {
        Analytics$instance = value;
    }
}
