// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player.player;

import android.content.Context;

/** A media player that keeps the listeners the controller sets. */
public abstract class AbsPlayer implements IMediaPlayer {
    private OnFirstFrameListener firstFrameListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;

    public AbsPlayer(Context context) {
    }

    public OnFirstFrameListener getFirstFrameListener() {
        return firstFrameListener;
    }

    @Override
    public void setOnFirstFrameListener(OnFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public OnPreparedListener getPreparedListener() {
        return preparedListener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public OnCompletionListener getCompletionListener() {
        return completionListener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public OnErrorListener getErrorListener() {
        return errorListener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }
}
