/*
 * Accumulates per-filter audience results for one named owner and turns them into a FilterSpec
 * message. applyEventResult merges each AudienceFilter outcome into four structures: two BitSets
 * indexed by filter id, a map of the newest timestamp per id, and a map of timestamp lists per id,
 * with millisecond values converted to seconds. buildFilterResult reads these structures, together
 * with any prior SegmentSpec and the defaultEnabled flag, to build the proto for a given filter
 * id. The structures are mutable and reach callers through public fields and getResultFlags.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.analytics2.FlagsHolderThree;
import app.analytics2.MeasurementProto.FilterSpec;
import app.analytics2.MeasurementProto.ListEntry;
import app.analytics2.MeasurementProto.LongEntry;
import app.analytics2.MeasurementProto.SegmentSpec;

public final class AudienceFilterState {
    public final EventStore owner;
    public String name;
    public boolean defaultEnabled;
    public BitSet resultFlags;
    public BitSet filterFlags;
    public Map<Integer, Long> latestTimestamps;
    public Map<Integer, List<Long>> timestampHistory;
    public SegmentSpec filterState;

    /**
     * Starts with empty bitsets and maps and defaultEnabled true, for a name that has no stored
     * results.
     */
    public AudienceFilterState(EventStore store, String name) {
        this.owner = store;
        this.name = name;
        this.defaultEnabled = true;
        this.resultFlags = new BitSet();
        this.filterFlags = new BitSet();
        this.latestTimestamps = new ArrayMap();
        this.timestampHistory = new ArrayMap();
    }

    /**
     * Restores saved state. The BitSets and the latest-timestamp map are kept as the given
     * references. Each oldTimestamps entry becomes a one-element history list, so {3: 42} gives
     * history {3: [42]}. A null oldTimestamps leaves the history empty, and defaultEnabled is
     * false on this path.
     */
    public AudienceFilterState(EventStore store, String name, SegmentSpec memoryState, BitSet bitset, BitSet bitset2, Map<Integer, Long> latestTimestamps, Map<Integer, Long> oldTimestamps) {
        this.owner = store;
        this.name = name;
        this.resultFlags = bitset;
        this.filterFlags = bitset2;
        this.latestTimestamps = latestTimestamps;
        this.timestampHistory = new ArrayMap();
        if (oldTimestamps != null) {
            for (Integer timestampId : oldTimestamps.keySet()) {
                List<Long> history = new ArrayList<Long>();
                history.add(oldTimestamps.get(timestampId));
                this.timestampHistory.put(timestampId, history);
            }
        }
        this.defaultEnabled = false;
        this.filterState = memoryState;
    }

    /**
     * The stub argument is ignored, so this behaves like the two-argument constructor.
     */
    public AudienceFilterState(EventStore store, String name, EmptyStub2 stub) {
        this(store, name);
    }

    public AudienceFilterState(EventStore store, String name, SegmentSpec memoryState, BitSet bitset, BitSet bitset2, Map<Integer, Long> latestTimestamps, Map<Integer, Long> oldTimestamps, EmptyStub2 stub) {
        this(store, name, memoryState, bitset, bitset2, latestTimestamps, oldTimestamps);
    }

    @NonNull
    public final FilterSpec buildFilterResult(int filterId) {
        FilterSpec.Builder builder = FilterSpec.newBuilder();
        builder.setFilterId(filterId);
        builder.setDefaultEnabled(defaultEnabled);

        // Only the restoring constructors set filterState; the others leave it null, and it is
        // then left out of the message.
        if (filterState != null) {
            builder.setFilterState(filterState);
        }

        SegmentSpec.Builder resultBuilder = SegmentSpec.newBuilder()
                .setResultFlags(AnalyticsConfig.toLongList(resultFlags))
                .setFilterFlags(AnalyticsConfig.toLongList(filterFlags));

        // Build latestTimestamps list
        List<LongEntry> timestamps;
        // A null map leaves latestTimestamps unset in the message, unlike the history below, which
        // is always set, to an empty list when its map is null.
        if (latestTimestamps == null) {
           timestamps = null;
        } else {
            timestamps = new ArrayList<>(latestTimestamps.size());
            for (Integer keyInt : latestTimestamps.keySet()) {
                int key = keyInt.intValue();
                Long value = latestTimestamps.get(key);
                // Entries whose value is null are dropped rather than written.
                if (value != null) {
                    timestamps.add(LongEntry.newBuilder().setKey(key).setValue(value.longValue()).build());
                }
            }
        }
        if (timestamps != null) {
            resultBuilder.setLatestTimestamps(timestamps);
        }

        // Build timestampHistory
        List<ListEntry> hist;
        if (timestampHistory == null) {
            hist = Collections.emptyList();
        } else {
            hist = new ArrayList<>(timestampHistory.size());
            for (Integer histKey : timestampHistory.keySet()) {
                ListEntry.Builder entryBuilder = ListEntry.newBuilder().setKey(histKey);
                List<Long> histVals = timestampHistory.get(histKey);
                // A null list still yields an entry that carries only its key.
                if (histVals != null) {
                    // Sorts the stored list in place, so the held history becomes ascending as a
                    // side effect of building.
                    Collections.sort(histVals);
                    entryBuilder.setValues(histVals);
                }
                hist.add(entryBuilder.build());
            }
        }
        resultBuilder.setTimestampHistory(hist);

        builder.setSegment(resultBuilder);
        return builder.build();
    }

    public final void applyEventResult(@NonNull AudienceFilter eventFilter) {
        // filterId is the bit index in both BitSets and the key in both maps.
        int filterId = eventFilter.getFilterType();
        Boolean matched = eventFilter.matched;
        // A null flag leaves the existing bit untouched rather than clearing it.
        if (matched != null) {
            filterFlags.set(filterId, matched);
        }
        Boolean inverted = eventFilter.inverted;
        if (inverted != null) {
            resultFlags.set(filterId, inverted);
        }
        if (eventFilter.longValue != null) {
            Long prev = latestTimestamps.get(filterId);
            // The value is stored in seconds, and only a strictly later second replaces the old
            // one. For example, longValue 5999 gives 5, which does not replace an existing 5 but
            // does replace 4.
            long seconds = eventFilter.longValue / 1000;
            if(prev == null  || seconds > prev) {
                latestTimestamps.put(filterId, seconds);
            }
        }
        if (eventFilter.longLimit != null) {
            List<Long> history = timestampHistory.get(filterId);
            if (history == null) {
                history = new ArrayList<Long>();
                timestampHistory.put(filterId, history);
            }
            // A filter with config discards earlier history before the new value is added, leaving
            // a single entry.
            if (eventFilter.hasConfig()) {
                history.clear();
            }
            if (FlagsHolderThree.isFeatureD() && owner.getConfig().isFeatureEnabled(this.name, MeasurementFlags.ENHANCED_FILTERS)
                    && eventFilter.isIncluded()) {
                history.clear();
            }
            // With ENHANCED_FILTERS on for this name, a second already present is not added again;
            // otherwise every call appends, duplicates included. For example, limits 3000 and 3400
            // both give 3, which yields [3] here and [3, 3] on the else path.
            if (FlagsHolderThree.isFeatureD() && owner.getConfig().isFeatureEnabled(this.name, MeasurementFlags.ENHANCED_FILTERS)) {
                long sec = eventFilter.longLimit / 1000;
                if (!history.contains(sec)) {
                    history.add(sec);
                }
            } else {
                history.add(eventFilter.longLimit / 1000);
            }
        }
    }

    /**
     * Returns the live BitSet, not a copy, so changes made through it show up in later builds.
     */
    public static BitSet getResultFlags(AudienceFilterState state) {
        return state.resultFlags;
    }
}
