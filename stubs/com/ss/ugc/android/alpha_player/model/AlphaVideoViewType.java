// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_TEXTURE_VIEW
}
