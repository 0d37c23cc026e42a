// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar). It
// drives the given media player without a GL renderer: the clip is played, not drawn.
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import java.io.File;

import app.callback.StateListener;
import app.callback.UpdateListener;
import model.PlayerBuilder;
import model.ProgressInfo;
import model.VideoDimensions;
import model.VideoSourceBuilder;
import player.AbstractMediaPlayer;
import player.MediaPlayerApi;
import player.VideoPlayer;

public final class PlayerController implements VideoPlayer, MediaPlayerApi.PreparedListener,
        MediaPlayerApi.FirstFrameListener, MediaPlayerApi.CompletionListener, MediaPlayerApi.ErrorListener {
    /** Creates controllers. */
    public static final Companion Companion = new Companion();

    private final AbstractMediaPlayer mediaPlayer;
    private StateListener stateListener;
    private UpdateListener updateListener;
    private ViewGroup container;
    private VideoSourceBuilder source;

    private PlayerController(PlayerBuilder builder, AbstractMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.initPlayer();
        mediaPlayer.setPreparedListener(this);
        mediaPlayer.setFirstFrameListener(this);
        mediaPlayer.setCompletionListener(this);
        mediaPlayer.setErrorListener(this);
    }

    public static final class Companion {
        private Companion() {
        }

        /** A controller that plays through mediaPlayer. */
        public VideoPlayer get(PlayerBuilder builder, AbstractMediaPlayer mediaPlayer) {
            return new PlayerController(builder, mediaPlayer);
        }
    }

    @Override
    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    @Override
    public void setUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void attachView(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void detachView(ViewGroup container) {
        if (this.container == container) {
            this.container = null;
        }
    }

    /** Plays the source's primary file from its directory. */
    @Override
    public void start(VideoSourceBuilder source) {
        this.source = source;
        mediaPlayer.setDataSource(source.getDirectory() + File.separator + source.getPrimaryFile());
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
        if (updateListener != null) {
            updateListener.notifyUpdate(true, mediaPlayer.getPlayerType(), 0, 0, "");
        }
    }

    @Override
    public void onFirstFrame() {
        if (stateListener != null) {
            VideoDimensions size = mediaPlayer.getVideoSize();
            stateListener.onProgress(size.width, size.height, new ProgressInfo(source.getPrimaryAlign()));
            stateListener.onStart();
        }
    }

    @Override
    public void onCompletion() {
        if (stateListener != null) {
            stateListener.onStop();
        }
    }

    @Override
    public void onError(int what, int extra, String errorInfo) {
        if (updateListener != null) {
            updateListener.notifyUpdate(false, mediaPlayer.getPlayerType(), what, extra, errorInfo);
        }
    }
}
