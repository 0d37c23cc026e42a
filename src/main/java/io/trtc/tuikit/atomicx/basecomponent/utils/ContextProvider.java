/*
 * Keeps one process-wide Context in a static field. The public static Companion instance is the
 * only way to read or write it, through getAppContext and setAppContext. Until some caller stores
 * a context it reads null, and each later set replaces the previous value.
 */
package io.trtc.tuikit.atomicx.basecomponent.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the application context for code that has no context of its own.
 */
public final class ContextProvider {
    @Nullable
    private static Context appContext;

    @NonNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * The marker argument only separates this signature from the private no-argument
         * constructor, which it forwards to; the marker value is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final Context getAppContext() {
            return appContext;
        }

        public final void setAppContext(@Nullable Context context) {
            ContextProvider.appContext = context;
        }

        private Companion() {
            super();
        }
    }
}
