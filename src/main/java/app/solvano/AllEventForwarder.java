package app.solvano;

import java.util.Set;

import app.analytics3.AnalyticsService;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Forwards every event that passes the forwarding check; the set of
 * event names is ignored.
 */
public final class AllEventForwarder implements EventForwarder {

    public AllEventListener listener;
    public AnalyticsService.EventCallback callback;
    public AppMeasurementSdk service;

    public AllEventForwarder(AppMeasurementSdk service, AnalyticsService.EventCallback callback) {
        this.callback = callback;
        this.service = service;
        // The listener reaches the callback through getCallback() on each event, so assigning a
        // new callback changes where later events go.
        this.listener = new AllEventListener(this);
        this.service.registerOnMeasurementEventListener(listener);
    }

    /**
     * Both event-name methods do nothing here. Which events are sent depends only on
     * AllEventListener's checks.
     */
    @Override
    public void clearEvents() {
        // inherited from EventForwarder, not needed here
    }

    @Override
    public void setEvents(Set<String> eventNames) {
        // inherited from EventForwarder, not needed here
    }

    @Override
    public AnalyticsService.EventCallback getCallback() {
        return callback;
    }
}
