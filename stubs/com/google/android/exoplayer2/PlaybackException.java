// Stand-in for ExoPlayer 2 (served only as an AAR).
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
