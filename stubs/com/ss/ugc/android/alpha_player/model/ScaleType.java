// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player.model;

/** How the video is scaled into its view: the align value the source was given. */
public final class ScaleType {
    public final int scaleType;

    public ScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public String toString() {
        return "ScaleType(" + scaleType + ")";
    }
}
