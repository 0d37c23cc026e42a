// Stand-in for ExoPlayer 2's video size (served only as an AAR).
package com.google.android.exoplayer2.video;

public final class VideoSize {
    /** Width in pixels. */
    public final int width;
    /** Height in pixels. */
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
