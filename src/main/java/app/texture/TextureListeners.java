/*
 * Static hooks for attaching frame-consumed and trim-memory listeners to a texture entry; both
 * ignore their arguments, so nothing is registered.
 */
package app.texture;

import androidx.annotation.Nullable;

import io.flutter.view.TextureRegistry;

/** No-op listener registration for texture entries. */
public final class TextureListeners {
    /**
     * No listener passed here is ever called when frames are consumed.
     */
    public static void setFrameConsumedListener(
            TextureRegistry.SurfaceTextureEntry entry,
            @Nullable TextureRegistry.OnFrameConsumedListener frameConsumedListener) {
        // Intentionally empty.
    }

    /**
     * Passing null is allowed and changes nothing.
     */
    public static void setTrimMemoryListener(
            TextureRegistry.SurfaceTextureEntry entry,
            @Nullable TextureRegistry.OnTrimMemoryListener trimMemoryListener) {
        // Intentionally empty.
    }
}
