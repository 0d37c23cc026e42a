// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;

/** Plays clips into a container view. */
public interface IPlayerController {
    void setPlayerAction(IPlayerAction playerAction);

    void setMonitor(IMonitor monitor);

    void attachAlphaView(ViewGroup parentView);

    void detachAlphaView(ViewGroup parentView);

    void start(DataSource dataSource);

    void pause();

    void resume();

    void release();
}
