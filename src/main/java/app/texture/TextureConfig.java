package app.texture;

import io.flutter.view.TextureRegistry;

/** No-op texture setup. */
public final class TextureConfig {
    /**
     * Ignores both arguments, so the registry and texture id stay untouched.
     */
    public static void configure(TextureRegistry textureRegistry, int backendTextureId) {
        // Intentionally empty.
    }
}
