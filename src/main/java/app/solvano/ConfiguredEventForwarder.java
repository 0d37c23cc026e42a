/*
 * Holds an allow-list of internal event names that its FilteredEventListener checks on each SDK
 * event; the listener is registered once in the constructor, and setEvents or clearEvents change
 * which events it forwards.
 */
package app.solvano;

import java.util.HashSet;
import java.util.Set;

import app.analytics3.AnalyticsService;
import app.api.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class ConfiguredEventForwarder implements EventForwarder {

    public Set<String> eventNames;
    public FilteredEventListener listener;
    public AnalyticsService.EventCallback callback;
    public AppMeasurementSdk service;

    public ConfiguredEventForwarder(AppMeasurementSdk service, AnalyticsService.EventCallback callback) {
        this.callback = callback;
        this.service = service;
        this.listener = new FilteredEventListener(this);
        this.service.registerOnMeasurementEventListener(listener);
        this.eventNames = new HashSet<>();
    }

    @Override
    public void clearEvents() {
        this.eventNames.clear();
    }

    @Override
    public void setEvents(Set<String> eventNames) {
        // Replaces rather than merges, so the old names are dropped even when no new name is
        // valid.
        this.eventNames.clear();

        // Duplicates collapse in this set, so the cap counts distinct internal names: 60 inputs
        // with 10 repeats give 50 names, which all fit.
        final Set<String> namesToAdd = new HashSet<>();
        for (String eventName : eventNames) {
            // at most 50 event names are kept
            if(namesToAdd.size() >= 50) {
                break;
            }
            // A name failing either check is skipped and does not count toward the cap.
            if (EventNames.isValidEventName(eventName) && EventNames.isAllowedEventName(eventName)) {
                String filteredEventName = EventNames.toInternalEventName(eventName);

                Preconditions.checkNotNull(filteredEventName);

                namesToAdd.add(filteredEventName);
            }
        }
        this.eventNames.addAll(namesToAdd);
    }

    @Override
    public AnalyticsService.EventCallback getCallback() {
        return callback;
    }
}
