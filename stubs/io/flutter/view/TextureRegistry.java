// Stand-in for Flutter's engine (io.flutter embedding): the texture types, which nothing creates here.
package io.flutter.view;

public interface TextureRegistry {
    interface SurfaceTextureEntry {
    }

    interface OnFrameConsumedListener {
        void onFrameConsumed();
    }

    interface OnTrimMemoryListener {
        void onTrimMemory(int level);
    }
}
