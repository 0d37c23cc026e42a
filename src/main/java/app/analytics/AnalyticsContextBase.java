/*
 * Holds a StoreContext and exposes its config, event store, user properties, session manager,
 * remote config store and logger through getters that each forward one call to it. The
 * AppContextHolder base receives the StoreContext's app context, so both views share one
 * underlying context.
 */
package app.analytics;

import app.api.internal.Preconditions;

public class AnalyticsContextBase extends AppContextHolder implements TaskScheduler {
    public final StoreContext context;

    public AnalyticsContextBase(StoreContext storeContext) {
        super(storeContext.getAppContext());
        Preconditions.checkNotNull(storeContext);
        this.context = storeContext;
    }

    public AnalyticsConfig getAnalyticsConfig() {
        return this.context.getConfig();
    }

    public EventStore getEventStore() {
        return this.context.getEventStore();
    }

    public UserProperties getUserProps() {
        return this.context.getUserProps();
    }

    public SessionManager getSessionManager() {
        return this.context.getSessionManager();
    }

    public RemoteConfigStore getAppStore() {
        return this.context.getAppStore();
    }

    public Logger getStoreLogger() {
        return this.context.getLogger();
    }
}
