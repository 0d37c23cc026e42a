/*
 * Holds two lookup tables from enum ordinals to case numbers, one for NumberFilter.ComparisonType
 * and one for StringFilter.MatchType. Each table is sized to the number of constants its enum has
 * at run time. A caller can index a table by a constant's ordinal and branch on the small number
 * it finds there.
 */
package app.analytics;

import app.analytics2.FilterProto;

public final class OperatorSwitchMap {
    /**
     * LESS_THAN, GREATER_THAN, EQUAL and BETWEEN map to 1 to 4 in that order; any other constant
     * keeps 0.
     */
    public static final int[] $SwitchMap$app$analytics2$FilterProto$NumberFilter$ComparisonType = new int[FilterProto.NumberFilter.ComparisonType.values().length];
    public static final int[] $SwitchMap$app$analytics2$FilterProto$StringFilter$MatchType;

    static {
        // Each assignment is guarded on its own, so a constant missing from the enum at run time
        // raises NoSuchFieldError for that entry only. That entry stays 0 while the others are
        // still filled.
        try {
            $SwitchMap$app$analytics2$FilterProto$NumberFilter$ComparisonType[FilterProto.NumberFilter.ComparisonType.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics2$FilterProto$NumberFilter$ComparisonType[FilterProto.NumberFilter.ComparisonType.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics2$FilterProto$NumberFilter$ComparisonType[FilterProto.NumberFilter.ComparisonType.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics2$FilterProto$NumberFilter$ComparisonType[FilterProto.NumberFilter.ComparisonType.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT and IN_LIST map to 1 to 6. For example,
        // the slot at EXACT's ordinal holds 5, whatever that ordinal is.
        $SwitchMap$app$analytics2$FilterProto$StringFilter$MatchType = new int[FilterProto.StringFilter.MatchType.values().length];
        try {
            $SwitchMap$app$analytics2$FilterProto$StringFilter$MatchType[FilterProto.StringFilter.MatchType.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics2$FilterProto$StringFilter$MatchType[FilterProto.StringFilter.MatchType.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics2$FilterProto$StringFilter$MatchType[FilterProto.StringFilter.MatchType.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics2$FilterProto$StringFilter$MatchType[FilterProto.StringFilter.MatchType.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics2$FilterProto$StringFilter$MatchType[FilterProto.StringFilter.MatchType.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics2$FilterProto$StringFilter$MatchType[FilterProto.StringFilter.MatchType.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
