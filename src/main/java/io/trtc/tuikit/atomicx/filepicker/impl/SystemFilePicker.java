/*
 * Starts a pick by storing the config and listener in static fields and then launching
 * FilePickerBridgeActivity from the context held by ContextProvider. Other code reads and clears
 * that shared state through the Companion accessors. Only one config and listener pair is held at
 * a time, so each pickFiles call replaces the previous pair.
 */
package io.trtc.tuikit.atomicx.filepicker.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider;
import io.trtc.tuikit.atomicx.filepicker.FilePickerConfig;
import io.trtc.tuikit.atomicx.filepicker.FilePickerListener;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 1)
public final class SystemFilePicker {
    public static final int $stable = 0;

    /**
     * Static, so it outlives this instance and can be read by the launched activity through the
     * Companion getter.
     */
    @Nullable
    private static FilePickerConfig filePickerConfig;

    @Nullable
    private static FilePickerListener filePickerListener;

    @NonNull
    public static final Companion Companion = new Companion(null);

    public SystemFilePicker() {
        super();
    }

    public final void pickFiles(@NonNull FilePickerConfig config, @NonNull FilePickerListener listener) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Both fields are set before startActivity so they are already in place when the launched
        // activity runs.
        filePickerListener = listener;
        filePickerConfig = config;

        // Depends on ContextProvider having been set beforehand, as
        // AtomicFilePickerPlugin.onAttachedToEngine does.
        Context context = ContextProvider.Companion.getAppContext();
        Intent intent = new Intent(context, FilePickerBridgeActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    public static final class Companion {

        /**
         * Ignores the marker and delegates to the private constructor. It is used only to create
         * the single Companion instance above.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the config from the latest pickFiles call, or null if none was made or it was
         * cleared.
         */
        @Nullable
        public final FilePickerConfig getFilePickerConfig$tuikit_atomic_x_release() {
            return filePickerConfig;
        }

        public final void setFilePickerConfig$tuikit_atomic_x_release(@Nullable FilePickerConfig filePickerConfig) {
            SystemFilePicker.filePickerConfig = filePickerConfig;
        }

        @Nullable
        public final FilePickerListener getFilePickerListener$tuikit_atomic_x_release() {
            return filePickerListener;
        }

        /**
         * Passing null clears the listener, which keeps the last caller from being held in a
         * static field.
         */
        public final void setFilePickerListener$tuikit_atomic_x_release(@Nullable FilePickerListener filePickerListener) {
            SystemFilePicker.filePickerListener = filePickerListener;
        }

        private Companion() {
            super();
        }
    }
}
