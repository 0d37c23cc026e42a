// Stand-in for ExoPlayer 2 (served only as an AAR).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.video.VideoSize;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;

    interface Listener {
        /** The video's size is known. */
        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        /** The first frame was rendered. */
        default void onRenderedFirstFrame() {
        }

        /** playWhenReady or the playback state changed. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
