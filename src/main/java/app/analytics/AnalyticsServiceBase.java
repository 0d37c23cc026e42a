/*
 * Gives subclasses the components of an AppContext through getters that each return the matching
 * component from it. It implements TaskScheduler by forwarding flushBatches and clearCache to the
 * context's own task scheduler, and resetState to the context's resetAll. No state is kept here
 * beyond the context held by AppContextHolder.
 */
package app.analytics;

import app.api.internal.Preconditions;

public class AnalyticsServiceBase extends AppContextHolder implements TaskScheduler {
    public AnalyticsServiceBase(AppContext appContext) {
        super(appContext);
        Preconditions.checkNotNull(appContext);
    }

    @Override
    public void flushBatches() {
        this.appContext.getTaskScheduler().flushBatches();
    }

    @Override
    public void resetState() {
        this.appContext.resetAll();
    }

    public EngagementTracker getUploadQueue() {
        return this.appContext.getEngagementTracker();
    }

    @Override
    public void clearCache() {
        this.appContext.getTaskScheduler().clearCache();
    }

    public EventRecorder getEventRecorder() {
        return this.appContext.getEventRecorder();
    }

    public AppConfig getAppConfig() {
        return this.appContext.getAppConfig();
    }

    public ScreenTracker getTaskManager() {
        return this.appContext.getScreenTracker();
    }

    public MeasurementEngine getAppSession() {
        return this.appContext.getMeasurementEngine();
    }

    public MeasurementServiceClient getServiceClient() {
        return this.appContext.getServiceClient();
    }

    public ActivityLifecycleTracker getRemoteConfig() {
        return this.appContext.getActivityTracker();
    }
}
