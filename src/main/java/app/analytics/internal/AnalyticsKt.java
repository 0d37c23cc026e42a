/*
 * Keeps one lazily built FirebaseAnalytics for the process and offers helpers that let a caller
 * fill an EventParams or ConsentBuilder through a block and then send it. getAnalytics creates the
 * instance on first call under lock, getInstanceOrNull reads it without building, and
 * setAnalyticsInstance can replace or clear it, after which the next getAnalytics builds again.
 */
package app.analytics.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.Firebase;
import com.google.firebase.FirebaseKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ConsentBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsKt {
    /**
     * Volatile so a value written inside the lock is seen by threads that read it in the unlocked
     * first check.
     */
    @Nullable
    public static volatile FirebaseAnalytics Analytics$instance;
    @NonNull
    public static final Object lock = new Object();

    /**
     * Returns the cached {@code FirebaseAnalytics} instance, or null if none has been created yet.
     */
    @Nullable
    public static final FirebaseAnalytics getInstanceOrNull() {
        return Analytics$instance;
    }

    @NonNull
    public static final FirebaseAnalytics getAnalytics(@NonNull Firebase receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "<this>");
        // Double-checked under lock, so only one instance is built. It uses the application
        // context of Firebase.INSTANCE's app, not the receiver.
        if (Analytics$instance == null) {
            synchronized (getLock()) {
                if (Analytics$instance == null) {
                    Context applicationContext = FirebaseKt.getApp(Firebase.INSTANCE)
                            .getApplicationContext();
                    Analytics$instance = FirebaseAnalytics.getInstance(applicationContext);
                }
            }
        }
        // The field is read once more into a local so the null check and the return use the same
        // value.
        FirebaseAnalytics firebaseAnalytics = Analytics$instance;
        Intrinsics.checkNotNull(firebaseAnalytics);
        return firebaseAnalytics;
    }

    @NonNull
    public static final Object getLock() {
        return lock;
    }

    public static final void logEvent(@NonNull FirebaseAnalytics firebaseAnalytics, @NonNull String name,
            @NonNull Function1<? super EventParams, Unit> block) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(block, "block");
        // Each call fills a fresh EventParams, so no parameters carry over between events; an
        // empty block logs the event with an empty Bundle.
        EventParams eventParams = new EventParams();
        block.invoke(eventParams);
        firebaseAnalytics.logEvent(name, eventParams.getBundle());
    }

    public static final void setConsent(@NonNull FirebaseAnalytics firebaseAnalytics,
            @NonNull Function1<? super ConsentBuilder, Unit> block) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        // The block configures a new ConsentBuilder, and only its asMap() result reaches setConsent.
        ConsentBuilder consentSettings = new ConsentBuilder();
        block.invoke(consentSettings);
        firebaseAnalytics.setConsent(consentSettings.asMap());
    }

    /**
     * Writes without taking lock; passing null makes the next getAnalytics create a new instance.
     */
    public static final void setAnalyticsInstance(@Nullable FirebaseAnalytics value) {
        Analytics$instance = value;
    }
}
