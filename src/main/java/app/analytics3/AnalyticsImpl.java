/*
 * Implements AnalyticsService on top of an AppMeasurementSdk, with one shared instance per process
 * that initialize builds under a class lock. Logging and property calls first pass EventNames
 * checks and return silently on any failure. Event handlers are kept in services by origin; only
 * "fiam" and "clx" get a forwarder, and the returned Subscription looks its forwarder up by origin
 * on each call.
 */
package app.analytics3;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.annotations.Preserved;

import app.api.internal.Preconditions;

import app.analytics2.AnalyticsManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.DataCollectionDefaultChange;

import app.solvano.ConfiguredEventForwarder;
import app.solvano.AllEventForwarder;
import app.solvano.EventNames;
import app.solvano.EventForwarder;

import com.google.firebase.events.Subscriber;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Default implementation of {@link AnalyticsService}.
 */
public class AnalyticsImpl implements AnalyticsService {

    /**
     * Set once by initialize; the data collection listener reads it under the class lock.
     */
    public static volatile AnalyticsService instance;

    /**
     * The measurement service delegate.
     */
    @VisibleForTesting
    public final AppMeasurementSdk delegate;

    // Registered event forwarders, keyed by origin.
    @VisibleForTesting
    public final Map<String, EventForwarder> services;

    public AnalyticsImpl(AppMeasurementSdk delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        this.services = new ConcurrentHashMap<>();
    }

    /**
     * Retrieve the AnalyticsService of a component.
     *
     * @param component The app component.
     * @return The AnalyticsService registered on the component.
     */
    @Preserved
    @NonNull
    public static AnalyticsService fromComponent(@NonNull FirebaseApp component) {
        return component.get(AnalyticsService.class);
    }

    /**
     * Retrieve the AnalyticsService of the default app component.
     *
     * @return The current AnalyticsService.
     */
    @Preserved
    @NonNull
    public static AnalyticsService getInstance() {
        return fromComponent(FirebaseApp.getInstance());
    }

    /**
     * Returns the shared AnalyticsService, creating it on first use.
     *
     * @param component The app component.
     * @param context A context whose application context is available.
     * @param interopPublisher The subscriber for data collection default changes.
     * @return The AnalyticsService instance.
     */
    @RequiresPermission(allOf = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.WAKE_LOCK"})
    @NonNull
    @Preserved
    public static AnalyticsService initialize(@NonNull FirebaseApp component, @NonNull Context context,
            @NonNull Subscriber interopPublisher) {
        Preconditions.checkNotNull(component);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(interopPublisher);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the unlocked test skips the lock once built, and the second test
        // under the lock keeps two threads from building two instances.
        if (instance == null) {
            synchronized (AnalyticsImpl.class) {
                if (instance == null) {
                    Bundle extras = new Bundle(1);
                    // Only the default app subscribes to data collection changes and puts its
                    // current default in extras; for other apps extras stays empty.
                    if (component.isDefaultApp()) {
                        // Events are handled on the publishing thread through Runnable::run, and
                        // the listener takes the same class lock, so it does not run alongside
                        // initialization on another thread.
                        interopPublisher
                                .subscribe(DataCollectionDefaultChange.class, Runnable::run,
                                        event -> {
                                            // This block will be executed whenever data collection
                                            // is enabled/disabled
                                            boolean enabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                                            synchronized (AnalyticsImpl.class) {
                                                AnalyticsImpl analyticsImpl = (AnalyticsImpl) Preconditions
                                                        .checkNotNull(instance);
                                                analyticsImpl.delegate
                                                        .setMeasurementEnabled(enabled);
                                            }
                                        });
                        extras.putBoolean("dataCollectionDefaultEnabled",
                                component.isDataCollectionDefaultEnabled());
                    }
                    // The measurement delegate is the event helper of a manager initialized with
                    // this context and the extras; the three null arguments pass through as given.
                    instance = new AnalyticsImpl(AnalyticsManager.initialize(context, null, null,
                            null, extras).getEventHelper());
                }
            }
        }
        return instance;
    }

    @Override
    @Preserved
    public void logEvent(@NonNull String context, @NonNull String event, @NonNull Bundle params) {
        // A null Bundle is replaced with an empty one, so the checks below always receive a
        // Bundle.
        if (params == null) {
            params = new Bundle();
        }
        // Origin, then event name with params, then the origin-event pair are checked in that
        // order; the first failure drops the event.
        if (!EventNames.isValidOrigin(context)) {
            return;
        }
        if (!EventNames.isValidParams(event, params)) {
            return;
        }
        if (!EventNames.isAllowedEvent(context, event, params)) {
            return;
        }
        // prepareParams gets the same Bundle just before it is logged, so any change it makes to
        // params reaches the delegate.
        EventNames.prepareParams(context, event, params);
        delegate.logEvent(context, event, params);
    }

    @Override
    @Preserved
    public void setUserProperty(@NonNull String context, @NonNull String property,
            @NonNull Object value) {
        // Both the origin and the property name for that origin must pass, or the value is
        // dropped.
        if (!EventNames.isValidOrigin(context)) {
            return;
        }
        if (!EventNames.isValidUserProperty(context, property)) {
            return;
        }
        delegate.setUserProperty(context, property, value);
    }

    @Override
    @Preserved
    public void registerOnMeasurementEventListener(
            @NonNull ConditionalUserProperty conditionalUserProperty) {
        // Validates the ConditionalUserProperty, converts it with EventNames.toBundle and hands it
        // to setConditionalUserProperty; invalid input is dropped without a signal.
        if (!EventNames.isValidProperty(conditionalUserProperty)) {
            return;
        }
        delegate.setConditionalUserProperty(EventNames.toBundle(conditionalUserProperty));
    }

    @Override
    @WorkerThread
    @NonNull
    @Preserved
    public Subscription registerEventHandler(@NonNull String packageName,
            @NonNull EventCallback callback) {
        Preconditions.checkNotNull(callback);
        // Returns null for an invalid origin or one that already has a forwarder, so a second
        // registration under the same origin does not replace the first.
        if (!EventNames.isValidOrigin(packageName)) {
            return null;
        }
        if (hasListener(packageName)) {
            return null;
        }
        AppMeasurementSdk eventService = delegate;
        EventForwarder service = null;
        // Only "fiam" gets a ConfiguredEventForwarder and "clx" an AllEventForwarder; any other
        // valid origin leaves service null, and the method returns null without storing anything.
        if ("fiam".equals(packageName)) {
            service = new ConfiguredEventForwarder(eventService, callback);
        } else if ("clx".equals(packageName)) {
            service = new AllEventForwarder(eventService, callback);
        }
        if (service != null) {
            services.put(packageName, service);
            return new Subscription() {
                @Override
                @Preserved
                public void setInterests(Set<String> interests) {
                    // Interests apply only while this origin is still registered, only for "fiam",
                    // and only for a non-null, non-empty set; an empty set leaves existing
                    // interests unchanged.
                    if (isRegistered(AnalyticsImpl.this, packageName) && packageName.equals("fiam")
                            && interests != null && !interests.isEmpty()) {
                        EventForwarder service = services.get(packageName);
                        service.setInterests(interests);
                    }
                }

                @Override
                @Preserved
                public void reset() {
                    // Reset, likewise, applies only to a still-registered "fiam" forwarder.
                    if (isRegistered(AnalyticsImpl.this, packageName) && packageName.equals("fiam")) {
                        EventForwarder service = services.get(packageName);
                        service.reset();
                    }
                }

                @Override
                public void unregister() {
                    // The forwarder's callback, if any, receives result code 0 with no Bundle
                    // before the entry is removed; afterwards these methods do nothing, unless the
                    // origin is registered again, when they act on the new forwarder.
                    if (!isRegistered(AnalyticsImpl.this, packageName)) {
                        return;
                    }
                    EventForwarder service = services.get(packageName);
                    EventCallback l = service.getCallback();
                    if (l != null) {
                        l.sendResult(0, null);
                    }
                    services.remove(packageName);
                }
            };
        }
        return null;
    }

    @Override
    @WorkerThread
    @Preserved
    public int getMaxUserProperties(@NonNull @Size(min = 1L) String packageName) {
        return delegate.getMaxUserProperties(packageName);
    }

    @Override
    @WorkerThread
    @NonNull
    @Preserved
    public Map<String, Object> getUserProperties(boolean origin) {
        // Both filter arguments are passed as null, so the boolean is the only filter this method
        // supplies.
        return delegate.getUserProperties(null, null, origin);
    }

    @Override
    @WorkerThread
    @NonNull
    @Preserved
    public List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String packageName,
            @NonNull @Size(min = 1L, max = 23L) String name) {
        List<ConditionalUserProperty> result = new ArrayList<>();
        List<Bundle> list = delegate.getConditionalUserProperties(packageName, name);
        // Each stored Bundle is converted with EventNames.fromBundle in delegate order; an empty
        // list from the delegate gives an empty result.
        for (Bundle bundle : list) {
            result.add(EventNames.fromBundle(bundle));
        }
        return result;
    }

    public final boolean hasListener(@NonNull String packageName) {
        // An empty origin is never treated as registered; otherwise the origin must map to a
        // non-null forwarder.
        return !packageName.isEmpty() && services.containsKey(packageName)
                && services.get(packageName) != null;
    }

    @Override
    @Preserved
    public void clearConditionalUserProperty(
            @NonNull @Size(min = 1L, max = 24L) String parameterNamePrefix, @NonNull String packageName_,
            @NonNull Bundle bundle) {
        // The bundle is checked against the origin only when an origin is given; with a null
        // origin it goes to the delegate unchecked.
        if (packageName_ != null && !EventNames.isValidParams(packageName_, bundle)) {
            return;
        }
        delegate.clearConditionalUserProperty(parameterNamePrefix, packageName_, bundle);
    }

    /**
     * Static helper the anonymous Subscription uses to ask the enclosing instance whether an
     * origin still has a forwarder.
     */
    public static boolean isRegistered(AnalyticsImpl analyticsImpl, String displayName) {
        return analyticsImpl.hasListener(displayName);
    }
}
