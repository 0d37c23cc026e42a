/*
 * Implements MeasurementApi by passing each call straight to one AnalyticsManager held in the
 * delegate field and returning its result unchanged. No method checks or alters its arguments, so
 * null handling and threading are whatever AnalyticsManager does. Several interface methods map to
 * manager methods of other names, so read each body for the target rather than matching names.
 */
package app.analytics.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import app.analytics.EventHandler;
import app.analytics.MeasurementApi;
import app.analytics.UpdateListener;

import app.analytics2.AnalyticsManager;

/**
 * Adapter {@code class} for a single
 * {@link MeasurementApi API}
 * implementation.
 */
public final class AnalyticsDelegate implements MeasurementApi {

    /**
     * The delegate of the single {@link MeasurementApi API}
     * implementation.
     */
    public final AnalyticsManager delegate;

    /**
     * The manager is stored as given; a null argument is not rejected here and only fails, with a
     * NullPointerException, when a method is first called.
     */
    public AnalyticsDelegate(AnalyticsManager scheduled) {
        this.delegate = scheduled;
    }

    @Override
    @Nullable
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(@Nullable String App, @Nullable String Id) {
        return delegate.getConditionalUserProperties(App, Id);
    }

    @Override
    @Nullable
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    @Nullable
    public final Object getTestFlag(int property) {
        return delegate.getObject(property);
    }

    @Override
    @Nullable
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    @Nullable
    public final String getAppInstanceId() {
        return delegate.getAppId();
    }

    @Override
    public final int getMaxUserProperties(String userId) {
        return delegate.getMaxUserProperties(userId);
    }

    @Override
    public final void setDefaultEventParams(Bundle Bundle) {
        // Forwards to setConsentSettings, so the Bundle given as default event params is handed to
        // that manager method.
        delegate.setConsentSettings(Bundle);
    }

    @Override
    public final void logEvent(String Bundle, @Nullable String Context, @Nullable Bundle Type) {
        // Arguments go, in order, to setConditionalUserProperty; nothing here logs an event by
        // itself.
        delegate.setConditionalUserProperty(Bundle, Context, Type);
    }

    @Override
    public final void setUserId(String userId) {
        delegate.setUserIdInternal(userId);
    }

    @Override
    public final void logEventWithTime(String Bundle, String Context, Bundle Type, long attempted) {
        delegate.logEventWithTimestamp(Bundle, Context, Type, attempted);
    }

    @Override
    public final void registerEventHandler(EventHandler handler) {
        delegate.registerOnEventListener(handler);
    }

    @Override
    public final void logInternalEvent(String Bundle, String Context, Bundle Type) {
        delegate.logEventAndNotify(Bundle, Context, Type);
    }

    @Override
    public final void unregisterEventHandler(EventHandler handler) {
        delegate.unregisterOnEventListener(handler);
    }

    @Override
    public final void unsetUserId(String newUserId) {
        // Calls the manager's setUserId with the given value, while setUserId above calls
        // setUserIdInternal.
        delegate.setUserId(newUserId);
    }

    @Override
    public final void registerUpdateListener(UpdateListener listener) {
        // The listener becomes the manager's event interceptor via setEventInterceptor.
        delegate.setEventInterceptor(listener);
    }

    @Override
    public final Map<String, Object> getUserProperties(@Nullable String Context, @Nullable String Type, boolean subscriptions) {
        return delegate.getUserProperties(Context, Type, subscriptions);
    }

    @Override
    public final long getTimeMillis() {
        // The returned long is whatever generateEventId gives, not a clock reading taken here.
        return delegate.generateEventId();
    }
}
