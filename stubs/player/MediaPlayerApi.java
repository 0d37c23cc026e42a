// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package player;

/** The callbacks a media player gives its controller. */
public interface MediaPlayerApi {
    interface FirstFrameListener {
        void onFirstFrame();
    }

    interface PreparedListener {
        void onPrepared();
    }

    interface CompletionListener {
        void onCompletion();
    }

    interface ErrorListener {
        void onError(int what, int extra, String errorInfo);
    }
}
