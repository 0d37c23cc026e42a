// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package player;

import android.view.ViewGroup;

import app.callback.StateListener;
import app.callback.UpdateListener;
import model.VideoSourceBuilder;

/** Plays clips into a container view. */
public interface VideoPlayer {
    void setStateListener(StateListener listener);

    void setUpdateListener(UpdateListener listener);

    void attachView(ViewGroup container);

    void detachView(ViewGroup container);

    void start(VideoSourceBuilder source);

    void pause();

    void resume();

    void release();
}
