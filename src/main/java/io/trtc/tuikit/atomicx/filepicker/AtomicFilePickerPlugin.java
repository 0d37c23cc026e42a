/*
 * Connects the Flutter engine to the native file picker. On attach it opens the channel, stores
 * the application context in ContextProvider, and installs a FilePickerHandler built on that
 * channel as the channel's call handler. On detach it disposes that handler and unregisters and
 * drops the channel. Both fields are null before attach and after detach.
 */
package io.trtc.tuikit.atomicx.filepicker;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider;

/**
 * FlutterPlugin implementation for AtomicFilePicker.
 *
 * Registers the "atomic_x/file_picker" method channel and routes its calls
 * to a {@link FilePickerHandler}.
 */
@StabilityInferred(parameters = 0)
public final class AtomicFilePickerPlugin implements FlutterPlugin {
    public static final int $stable = 8;

    @Nullable
    private MethodChannel methodChannel;

    @Nullable
    private FilePickerHandler handler;

    public AtomicFilePickerPlugin() {
        super();
    }

    @Override
    public void onAttachedToEngine(@NonNull final FlutterPlugin.FlutterPluginBinding binding) {
        // Throws at once if the engine passes a null binding.
        Intrinsics.checkNotNullParameter(binding, "binding");
        BinaryMessenger binaryMessenger = binding.getBinaryMessenger();
        this.methodChannel = new MethodChannel(binaryMessenger, "atomic_x/file_picker");

        Context context = binding.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        // Stored before the handler is built so that code reading ContextProvider, such as
        // SystemFilePicker.pickFiles, finds a context.
        ContextProvider.Companion.setAppContext(context);

        MethodChannel methodChannel = this.methodChannel;
        // The field was assigned just above, so this check cannot fail here.
        Intrinsics.checkNotNull(methodChannel);
        FilePickerHandler handler = new FilePickerHandler(context, methodChannel);
        this.handler = handler;
        MethodChannel methodChannel2 = this.methodChannel;
        if (methodChannel2 != null) {
            methodChannel2.setMethodCallHandler(handler);
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull final FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        FilePickerHandler filePickerHandler = this.handler;
        if (filePickerHandler != null) {
            // Disposed before the reference is cleared so that the handler can release its
            // resources while it is still reachable.
            filePickerHandler.dispose();
        }
        this.handler = null;
        MethodChannel methodChannel = this.methodChannel;
        if (methodChannel != null) {
            // Clearing the handler stops the engine from routing further calls to the disposed
            // handler.
            methodChannel.setMethodCallHandler(null);
        }
        this.methodChannel = null;
    }
}
