// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player.player;

import android.view.Surface;

import com.ss.ugc.android.alpha_player.model.VideoInfo;

/** A media player the controller drives, and the callbacks it gives the controller. */
public interface IMediaPlayer {
    void setOnFirstFrameListener(OnFirstFrameListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    VideoInfo getVideoInfo();

    String getPlayerType();

    void initMediaPlayer();

    void pause();

    void prepareAsync();

    void release();

    void reset();

    void setDataSource(String dataPath);

    void setLooping(boolean looping);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setSurface(Surface surface);

    void start();

    void stop();

    interface OnFirstFrameListener {
        void onFirstFrame();
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String errorInfo);
    }
}
