// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player.model;

public final class VideoInfo {
    public final int videoWidth;
    public final int videoHeight;

    public VideoInfo(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
