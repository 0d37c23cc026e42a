/*
 * Builds an AlphaPlayerView for each platform view that Dart requests, passing on the engine
 * messenger and the view id so every view opens its own method channel.
 */
package alpha.player.flutter;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaPlayerViewFactory extends PlatformViewFactory {
    @NonNull
    public final BinaryMessenger messenger;

    public AlphaPlayerViewFactory(@NonNull BinaryMessenger messenger) {
        // Creation arguments from Dart are decoded with the standard codec, although create
        // ignores them.
        super(StandardMessageCodec.INSTANCE);
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        this.messenger = messenger;
    }

    @Override
    @NonNull
    public PlatformView create(@NonNull Context context, int viewId, @Nullable Object args) {
        Intrinsics.checkNotNullParameter(context, "context");
        // args are not read; settings such as the file path arrive later through the view's
        // channel.
        return new AlphaPlayerView(context, viewId, this.messenger);
    }
}
