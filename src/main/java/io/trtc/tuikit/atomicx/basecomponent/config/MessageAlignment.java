package io.trtc.tuikit.atomicx.basecomponent.config;

import oO0OOO.OooOo_2;

import oO0OOOo0.OooO0o_2;
import oO0OOOo0.OooOO0_2;

public enum MessageAlignment {
    LEFT,
    RIGHT,
    TWO_SIDED;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final OooO0o_2 $ENTRIES = OooOO0_2.OooO0OO(values());
    @OooOo_2
    public static OooO0o_2<MessageAlignment> getEntries() {
        return $ENTRIES;
    }
}
