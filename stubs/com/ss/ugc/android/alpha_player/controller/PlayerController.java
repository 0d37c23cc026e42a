// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar). It
// drives the given media player without a GL renderer: the clip is played, not drawn.
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import java.io.File;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.model.VideoInfo;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

public final class PlayerController implements IPlayerController, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnFirstFrameListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {
    /** Creates controllers. */
    public static final Companion Companion = new Companion();

    private final IMediaPlayer mediaPlayer;
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private ViewGroup container;
    private DataSource source;

    /**
     * Unlike the library, this stub ignores configuration, so no video view of its view type is
     * made.
     */
    private PlayerController(Configuration configuration, IMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.initMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnFirstFrameListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public static final class Companion {
        private Companion() {
        }

        /** A controller that plays through mediaPlayer. */
        public PlayerController get(Configuration configuration, IMediaPlayer mediaPlayer) {
            return new PlayerController(configuration, mediaPlayer);
        }
    }

    @Override
    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    @Override
    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void attachAlphaView(ViewGroup container) {
        // Only the container is recorded; no view is added to it here, unlike the library, which
        // adds its video view.
        this.container = container;
    }

    @Override
    public void detachAlphaView(ViewGroup container) {
        if (this.container == container) {
            this.container = null;
        }
    }

    /** Plays the source's portrait file from its directory. */
    @Override
    public void start(DataSource source) {
        this.source = source;
        // Always plays the portrait file; the landscape path and the screen orientation are never
        // consulted, unlike the library.
        mediaPlayer.setDataSource(source.getBaseDir() + File.separator + source.getPortraitPath());
        mediaPlayer.setLooping(source.isLooping());
        mediaPlayer.prepareAsync();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void resume() {
        mediaPlayer.start();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void onPrepared() {
        mediaPlayer.start();
        if (monitor != null) {
            monitor.monitor(true, mediaPlayer.getPlayerType(), 0, 0, "");
        }
    }

    @Override
    public void onFirstFrame() {
        if (playerAction != null) {
            VideoInfo size = mediaPlayer.getVideoInfo();
            playerAction.onVideoSizeChanged(size.videoWidth, size.videoHeight, new ScaleType(source.getPortraitScaleType()));
            playerAction.startAction();
        }
    }

    @Override
    public void onCompletion() {
        if (playerAction != null) {
            playerAction.endAction();
        }
    }

    @Override
    public void onError(int what, int extra, String errorInfo) {
        if (monitor != null) {
            monitor.monitor(false, mediaPlayer.getPlayerType(), what, extra, errorInfo);
        }
    }
}
