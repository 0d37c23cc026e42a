/*
 * Defines three constants, COPY, RECALL and DELETE; getEntries returns them as one list built at
 * class load, in declaration order.
 */
package io.trtc.tuikit.atomicx.basecomponent.config;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageAction {
    COPY,
    RECALL,
    DELETE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<MessageAction> getEntries() {
        return $ENTRIES;
    }
}
