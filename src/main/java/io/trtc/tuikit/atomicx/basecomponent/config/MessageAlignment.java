/*
 * Defines three constants, LEFT, RIGHT and TWO_SIDED; getEntries returns them as one list built at
 * class load, in declaration order.
 */
package io.trtc.tuikit.atomicx.basecomponent.config;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageAlignment {
    LEFT,
    RIGHT,
    TWO_SIDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<MessageAlignment> getEntries() {
        return $ENTRIES;
    }
}
