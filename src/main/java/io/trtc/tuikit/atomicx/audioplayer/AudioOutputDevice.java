/*
 * Names the two audio routes a player can target, loudspeaker or earpiece, and exposes them as an
 * ordered entry list.
 */
package io.trtc.tuikit.atomicx.audioplayer;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AudioOutputDevice {
    SPEAKER,
    EARPIECE;

    /**
     * Built once from values(), so the list follows declaration order: SPEAKER first, then
     * EARPIECE.
     */
    private static final EnumEntries<AudioOutputDevice> ENTRIES = EnumEntriesKt.enumEntries(AudioOutputDevice.values());

    @NonNull
    public static EnumEntries<AudioOutputDevice> getEntries() {
        return ENTRIES;
    }
}
