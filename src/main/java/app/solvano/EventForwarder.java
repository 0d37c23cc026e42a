/*
 * Forwarder contract: set or clear an event-name filter and expose the result callback.
 */
package app.solvano;

import java.util.Set;

import app.analytics3.AnalyticsService;

public interface EventForwarder {
    void setEvents(Set<String> eventNames);

    void clearEvents();

    AnalyticsService.EventCallback getCallback();
}
