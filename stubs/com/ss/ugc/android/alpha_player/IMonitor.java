// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player;

/** Told whether the player started (result true) or failed, with the error's codes and text. */
public interface IMonitor {
    void monitor(boolean result, String playType, int what, int extra, String errorInfo);
}
