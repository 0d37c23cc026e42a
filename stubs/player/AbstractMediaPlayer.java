// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package player;

import android.content.Context;
import android.view.Surface;

import model.VideoDimensions;

/** A media player the controller drives, with the listeners the controller sets. */
public abstract class AbstractMediaPlayer {
    private MediaPlayerApi.FirstFrameListener firstFrameListener;
    private MediaPlayerApi.PreparedListener preparedListener;
    private MediaPlayerApi.CompletionListener completionListener;
    private MediaPlayerApi.ErrorListener errorListener;

    public AbstractMediaPlayer(Context context) {
    }

    public MediaPlayerApi.FirstFrameListener getFirstFrameListener() {
        return firstFrameListener;
    }

    public void setFirstFrameListener(MediaPlayerApi.FirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public MediaPlayerApi.PreparedListener getPreparedListener() {
        return preparedListener;
    }

    public void setPreparedListener(MediaPlayerApi.PreparedListener listener) {
        preparedListener = listener;
    }

    public MediaPlayerApi.CompletionListener getCompletionListener() {
        return completionListener;
    }

    public void setCompletionListener(MediaPlayerApi.CompletionListener listener) {
        completionListener = listener;
    }

    public MediaPlayerApi.ErrorListener getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(MediaPlayerApi.ErrorListener listener) {
        errorListener = listener;
    }

    public abstract VideoDimensions getVideoSize();

    public abstract String getPlayerType();

    public abstract void initPlayer();

    public abstract void pause();

    public abstract void prepareAsync();

    public abstract void release();

    public abstract void reset();

    public abstract void setDataSource(String dataPath);

    public abstract void setLooping(boolean looping);

    public abstract void setScreenOnWhilePlaying(boolean screenOn);

    public abstract void setSurface(Surface surface);

    public abstract void start();

    public abstract void stop();
}
