/*
 * Declares the playback contract that callers use to play, pause, resume and stop audio from a URL
 * and to query state, duration and position. Companion.getShared hands out one process-wide
 * MediaAudioPlayer, created lazily on first access, so every caller of getShared drives the same
 * player and the same listener slot.
 */
package io.trtc.tuikit.atomicx.audioplayer;

import io.trtc.tuikit.atomicx.audioplayer.impl.MediaAudioPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

@StabilityInferred(parameters = 1)
public abstract class AudioPlayer {
    public static final int $stable = 0;
    @NonNull
    public static final Companion Companion = new Companion(null);
    @NonNull
    private static final Lazy<MediaAudioPlayer> sharedDelegate = LazyKt.lazy(() -> sharedDelegate$lambda$0());

    /**
     * Returns an AudioPlayer so calls can be chained after setting the listener; passing null is
     * allowed.
     */
    @NonNull
    public abstract AudioPlayer setListener(@Nullable AudioPlayerListener audioPlayerListener);

    public abstract void play(@NonNull String audioUrl);

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract boolean isPlaying();

    public abstract boolean isPaused();

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    private static final MediaAudioPlayer sharedDelegate$lambda$0() {
        return new MediaAudioPlayer();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        @NonNull
        public final AudioPlayer getShared() {
            // Every call returns the same cached instance.
            return (MediaAudioPlayer)sharedDelegate.getValue();
        }
    }
}
