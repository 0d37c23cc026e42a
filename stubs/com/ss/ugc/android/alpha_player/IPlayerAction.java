// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

/** Told when the video's size is known, when playback starts and when it ends. */
public interface IPlayerAction {
    void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType);

    void startAction();

    void endAction();
}
