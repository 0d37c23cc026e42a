// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package app.callback;

import model.ProgressInfo;

/** Told when the video's size is known, when playback starts and when it stops. */
public interface StateListener {
    void onProgress(int videoWidth, int videoHeight, ProgressInfo scaleType);

    void onStart();

    void onStop();
}
