// Stand-in for ExoPlayer 2 (served only as an AAR). It decodes nothing: a media item whose file
// exists becomes ready, one whose file doesn't gives an error, and a playing clip ends CLIP_MS after
// it started, and plays again while the repeat mode is REPEAT_MODE_ONE.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ExoPlayer {
    /** How long every clip plays. */
    public static final long CLIP_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.Listener> listeners = new ArrayList<>();
    private final Runnable clipEnd = this::onClipEnd;
    private MediaItem mediaItem;
    private int repeatMode = Player.REPEAT_MODE_OFF;
    private boolean playWhenReady;
    private int state = Player.STATE_IDLE;

    private ExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }

    /** Adds a listener. */
    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Sets whether to play as soon as ready. */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (state == Player.STATE_READY) {
            for (Player.Listener listener : new ArrayList<>(listeners)) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
            if (playWhenReady) {
                startClip();
            } else {
                handler.removeCallbacks(clipEnd);
            }
        }
    }

    /** Sets the media item to play. */
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    /** Clears the media item. */
    public void clearMediaItems() {
        mediaItem = null;
    }

    /** Sets the surface to draw on; nothing is drawn here. */
    public void setVideoSurface(Surface surface) {
    }

    public void prepare() {
        if (mediaItem == null) {
            return;
        }
        String path = mediaItem.uri.getPath();
        if (path == null || !new File(path).isFile()) {
            for (Player.Listener listener : new ArrayList<>(listeners)) {
                listener.onPlayerError(new PlaybackException("Source not found: " + mediaItem.uri));
            }
            return;
        }
        state = Player.STATE_READY;
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        if (playWhenReady) {
            startClip();
        }
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void stop() {
        handler.removeCallbacks(clipEnd);
        state = Player.STATE_IDLE;
    }

    public void release() {
        stop();
        listeners.clear();
    }

    private void startClip() {
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onRenderedFirstFrame();
        }
        handler.postDelayed(clipEnd, CLIP_MS);
    }

    private void onClipEnd() {
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, Player.STATE_ENDED);
        }
        if (repeatMode == Player.REPEAT_MODE_ONE) {
            handler.postDelayed(clipEnd, CLIP_MS);
        } else {
            state = Player.STATE_ENDED;
        }
    }
}
