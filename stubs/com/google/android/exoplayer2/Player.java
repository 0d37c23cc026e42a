// Stand-in for ExoPlayer 2 (served only as an AAR), with the listener methods under the names its
// caller uses.
package com.google.android.exoplayer2;

import o000o0oo.oO00OOOo;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;

    interface Listener {
        /** The video's size is known. */
        default void OooOOoo(oO00OOOo videoSize) {
        }

        /** The first frame was rendered. */
        default void OoooO0O() {
        }

        /** playWhenReady or the playback state changed. */
        default void OoooooO(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
