// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package app.callback;

/** Told whether the player started (state true) or failed, with the error's codes and text. */
public interface UpdateListener {
    void notifyUpdate(boolean state, String playType, int what, int extra, String errorInfo);
}
