// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/** What a player is built for: its context, lifecycle owner and render mode. */
public final class PlayerBuilder {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public RenderMode renderMode = RenderMode.GL_TEXTURE_VIEW;

    public PlayerBuilder(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public PlayerBuilder setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        return this;
    }
}
