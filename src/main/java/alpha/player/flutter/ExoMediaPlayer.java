/*
 * Adapts ExoPlayer to the AbsPlayer contract so the alpha player can drive it. initMediaPlayer
 * must run first: it builds the ExoPlayer, attaches the shared listener and turns on repeat-one.
 * The listener turns ExoPlayer callbacks into the prepared, first-frame, completion and error
 * listeners obtained from AbsPlayer, and caches the video size that getVideoInfo returns. The
 * usual order is setDataSource, then setSurface, then prepareAsync, which starts playback by
 * itself once the player is ready.
 */
package alpha.player.flutter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import com.ss.ugc.android.alpha_player.model.VideoInfo;
import com.ss.ugc.android.alpha_player.player.AbsPlayer;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import com.google.android.exoplayer2.video.VideoSize;

import kotlin.Deprecated;

import org.jetbrains.annotations.NotNull;

/**
 * Media player backed by ExoPlayer.
 */
public final class ExoMediaPlayer extends AbsPlayer {
    @NotNull
    public final Context context;
    /**
     * Null until initMediaPlayer runs. Every playback method dereferences it, so calling one earlier
     * throws NullPointerException.
     */
    public ExoPlayer exoPlayer;
    @NotNull
    public final Player.Listener listener;
    /**
     * Holds only the value from the last setLooping call; initMediaPlayer enables repeat-one
     * without updating it.
     */
    public boolean looping;
    /**
     * Both sizes stay 0 until the first onVideoSizeChanged, so getVideoInfo reports 0x0 before any
     * frame size is known.
     */
    public int videoWidth;
    public int videoHeight;

    public ExoMediaPlayer(@NotNull Context context) {
        super(context);
        this.context = context;
        this.listener = new Player.Listener() {
            // Remembers the size of the decoded video.
            @Override
            public void onVideoSizeChanged(@NotNull VideoSize videoSize) {
                videoWidth = videoSize.width;
                videoHeight = videoSize.height;
            }

            // Forwards the first rendered frame.
            @Override
            public void onRenderedFirstFrame() {
                IMediaPlayer.OnFirstFrameListener listener = getFirstFrameListener();
                if (listener != null) {
                    listener.onFirstFrame();
                }
            }

            // Reports "prepared" once ready to play and "completion" when playback ends.
            @Deprecated(message = "Deprecated in Java")
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only READY and ENDED are handled; other states such as buffering are ignored.
                // This callback also runs when playWhenReady changes, so calling start at READY
                // after a pause reports prepared again.
                switch (playbackState) {
                    case Player.STATE_READY: {
                        if (playWhenReady) {
                            IMediaPlayer.OnPreparedListener listener = getPreparedListener();
                            if (listener != null) {
                                listener.onPrepared();
                            }
                        }
                        break;
                    }
                    case Player.STATE_ENDED: {
                        IMediaPlayer.OnCompletionListener listener = getCompletionListener();
                        if (listener != null) {
                            listener.onCompletion();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onPlayerError(@NotNull PlaybackException error) {
                IMediaPlayer.OnErrorListener listener = getErrorListener();
                if (listener != null) {
                    String msg = "ExoPlayer on error: " + Log.getStackTraceString(error);
                    // ExoPlayer errors carry no numeric codes here, so both codes are 0 and the
                    // full stack trace goes into the message.
                    listener.onError(0, 0, msg);
                }
            }
        };
    }

    @NotNull
    @Override
    public VideoInfo getVideoInfo() {
        return new VideoInfo(videoWidth, videoHeight);
    }

    @Override
    @NotNull
    public String getPlayerType() {
        return "ExoPlayerImpl";
    }

    @Override
    public void initMediaPlayer() {
        ExoPlayer build = new ExoPlayer.Builder(context).build();
        this.exoPlayer = build;
        build.addListener(listener);
        // Repeat-one is the default, so a fresh player loops until setLooping(false) is called.
        this.exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    @Override
    public void pause() {
        this.exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void prepareAsync() {
        // Setting playWhenReady right after prepare makes playback begin once READY is reached,
        // and it is also what lets the READY branch report prepared.
        this.exoPlayer.prepare();
        this.exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void release() {
        // The ExoPlayer cannot be used after this; a new one comes only from another
        // initMediaPlayer call.
        this.exoPlayer.release();
    }

    @Override
    public void reset() {
        // Stopping and clearing the items keeps the same player usable for a new source, unlike
        // release.
        this.exoPlayer.stop();
        this.exoPlayer.clearMediaItems();
    }

    @Override
    public void setDataSource(@NotNull String dataPath) {
        // Any previous item is stopped and cleared first, so the new URI replaces it rather than
        // joining a playlist.
        reset();
        MediaItem fromUri = MediaItem.fromUri(Uri.parse(dataPath));
        this.exoPlayer.setMediaItem(fromUri);
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        this.exoPlayer.setRepeatMode(this.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    @Override
    public void setSurface(@NotNull Surface surface) {
        this.exoPlayer.setVideoSurface(surface);
    }

    @Override
    public void start() {
        // play sets playWhenReady to true, which resumes after pause.
        this.exoPlayer.play();
    }

    @Override
    public void stop() {
        this.exoPlayer.stop();
    }
}
