/*
 * A lazily created singleton front end that sends analytics calls to a measurement service by
 * wrapping each one in a ServiceTask and handing it to an executor, so callers rarely touch the
 * service directly. The constructor picks the log tag and origin and may switch collection off at
 * once. Otherwise it queues an InitializeTask and registers activity lifecycle callbacks, which
 * forward each callback as another task. Getters create a BundleResultHolder, queue a task that
 * fills it, and block for a bounded time, substituting a fallback when nothing usable comes back.
 * Listener registration keeps a locked list of handler/stub pairs and tries the volatile service
 * first, falling back to the executor.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.dynamite.DynamiteModule;

import app.analytics.EventHandler;
import app.analytics.StringResources;
import app.analytics.UpdateListener;
import app.api.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import app.util2.Clock;
import app.util2.SystemTimeSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;

public class AnalyticsManager {
    /**
     * Volatile so the double-checked locking in initialize publishes a fully constructed instance
     * to other threads.
     */
    public static volatile AnalyticsManager sInstance = null;

    public final AppMeasurementSdk eventHelper;
    public final String logTag;
    /**
     * Set to true in the constructor or OR-ed with a fatal flag in handleFailure, and nothing in
     * this class clears it. While it is true, every ServiceTask skips performTask and only calls
     * onComplete.
     */
    public boolean dataCollectionDisabled;
    public final ExecutorService executor;
    public final Clock clock;
    /**
     * Pairs each registered EventHandler with the stub given to the service, so unregistering can
     * hand back the same stub object. It is read and changed only inside synchronized
     * (eventListeners) blocks.
     */
    @GuardedBy("listenerList")
    public final List<Pair<EventHandler, EventListenerStub>> eventListeners;

    /**
     * Pre-incremented on each fallback in generateEventId and added to the random value.
     */
    public int idCounter;
    /**
     * Read without a lock by the listener and interceptor methods. While it is null, those calls
     * skip the direct attempt and go through the executor.
     */
    public volatile MeasurementService service;
    public String origin;

    public AnalyticsManager(Context context, String tag, String origin, String appId, Bundle configurations) {
        // The caller's tag is used only when it is non-null and canCollectData passes, which needs
        // both origin and appId non-null and the FirebaseAnalytics class absent. Every other case
        // logs under "FA".
        if (tag == null || !canCollectData(origin, appId)) {
            this.logTag = "FA";
        } else {
            this.logTag = tag;
        }

        this.clock = SystemTimeSource.getInstance();
        ExecutorFactory executorFactory = ExecutorProvider.getFactory();
        this.executor = executorFactory.newExecutor(new FrontendThreadFactory(this), 1);
        this.eventHelper = new AppMeasurementSdk(this);
        this.eventListeners = new ArrayList<>();
        // Example: a google_app_id string resource exists but the FirebaseAnalytics class is not
        // loadable. Origin becomes null, collection is disabled, and the constructor returns
        // before queuing InitializeTask or registering lifecycle callbacks, so every later task is
        // a no-op.
        boolean firebaseAnalyticsMissing = hasGoogleAppId(context) && !hasFirebaseAnalytics();
        if (firebaseAnalyticsMissing) {
            this.origin = null;
            this.dataCollectionDisabled = true;
            Log.w(this.logTag, "Disabling data collection. Found google_app_id in strings.xml but " +
                    "Google Analytics for Firebase is missing. Remove this value or add " +
                    "Google Analytics for Firebase to resume data collection.");
            return;
        }
        if (!canCollectData(origin, appId)) {
            this.origin = "fa";
            if (origin == null || appId == null) {
                boolean originMissing = origin == null;
                boolean appIdMissing = appId == null;
                // Warns only when exactly one of the two is null. Both null is the default path
                // through getInstance and stays silent.
                if (originMissing ^ appIdMissing) {
                    Log.w(this.logTag, "Specified origin or custom app id is null. Both parameters will be ignored.");
                }
            } else {
                Log.v(this.logTag,
                        "Deferring to Google Analytics for Firebase for event data collection. " +
                                "https://firebase.google.com/docs/analytics");
            }
        } else {
            this.origin = origin;
        }

        // The task receives the raw origin and appId arguments, not the resolved this.origin.
        runOnExecutor(new InitializeTask(this, origin, appId, context, configurations));
        // A null application context only skips lifecycle registration. Initialization has already
        // been queued above.
        Application application = (Application) context.getApplicationContext();
        if (application == null) {
            Log.w(this.logTag, "Unable to register lifecycle notifications. Application null.");
        } else {
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }
    }

    public static AnalyticsManager getInstance(@NonNull Context context) {
        // Because every argument is null, a first call through here yields the "FA" tag and,
        // unless collection is disabled, the "fa" origin.
        return initialize(context, null, null, null, null);
    }

    /**
     * Only the call that actually creates the instance uses tag, origin, appId and configurations.
     * Later calls return the existing instance and ignore their arguments.
     */
    public static AnalyticsManager initialize(Context context, String tag, String origin, String appId, Bundle configurations) {
        Preconditions.checkNotNull(context);
        if (sInstance == null) {
            synchronized (AnalyticsManager.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsManager(context, tag, origin, appId, configurations);
                }
            }
        }
        return sInstance;
    }

    public static boolean hasGoogleAppId(Context context) {
        // An IllegalStateException from the resource lookup is treated the same as the resource
        // being absent.
        try {
            StringResources stringResources = new StringResources(context, StringResources.resolvePackageName(context));
            if (stringResources.getStringByName("google_app_id") != null) {
                return true;
            }
            return false;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public final int getMaxUserProperties(String origin) {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetMaxUserPropertiesOp(this, origin, bundleResultHolder));
        // Waits up to 10000 ms. If no Integer can be extracted, for example after a timeout, the
        // method returns 25.
        Integer result = BundleResultHolder.extractValue(bundleResultHolder.waitForResult(10000L), Integer.class);
        if (result == null) {
            return 25;
        }
        return result;
    }

    public final long generateEventId() {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GenerateEventIdTask(this, bundleResultHolder));
        // Only a 500 ms wait, so a slow service falls through to the local id below.
        Long eventId = bundleResultHolder.waitForLong(500L);
        if (eventId == null) {
            // Fall back to a locally generated id when the service does not answer in time
            return new Random(System.nanoTime() ^ this.clock.wallTimeMillis()).nextLong() + ++this.idCounter;
        }
        return eventId;
    }

    public final Bundle fetchBundle(Bundle bundle, boolean awaitResult) {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new PerformActionOp(this, bundle, bundleResultHolder));
        // With awaitResult false the op is still queued, but the method returns null at once
        // without waiting.
        if (awaitResult) {
            return bundleResultHolder.waitForResult(5000L);
        }
        return null;
    }

    public final Object getObject(int i) {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetTestFlagOp(this, bundleResultHolder, i));
        // The longest fixed wait among these getters, 15000 ms. The int argument is passed to the
        // op unchanged.
        return BundleResultHolder.extractValue(bundleResultHolder.waitForResult(15000L), Object.class);
    }

    public final Map<String, Object> getUserProperties(String origin, String name, boolean internal) {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetUserPropertiesOp(this, origin, name, internal, bundleResultHolder));
        Bundle result = bundleResultHolder.waitForResult(5000L);
        // A missing or empty result yields an immutable empty map rather than null.
        if (result == null || result.size() == 0) {
            return Collections.emptyMap();
        }
        Map<String, Object> properties = new HashMap<>(result.size());
        for (String key : result.keySet()) {
            Object value = result.get(key);
            // Only Double, Long and String values survive. Example: {a=1L, b=true, c="x"} becomes
            // {a=1L, c="x"}.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                properties.put(key, value);
            }
        }
        return properties;
    }

    public final List<Bundle> getConditionalUserProperties(String origin, String name) {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetConditionalUserPropertiesTask(this, origin, name, bundleResultHolder));
        // Unchecked cast to List<Bundle>. A timeout or non-list value yields an empty list.
        List<Bundle> list = (List) BundleResultHolder.extractValue(bundleResultHolder.waitForResult(5000L), List.class);
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }

    public final MeasurementService loadDynamiteService(Context context, boolean fatal) {
        try {
            // Loads the measurement dynamite module, preferring the highest available or the local
            // version, instantiates the service class by name and wraps the binder through
            // asInterface.
            return MeasurementServiceStub.asInterface(DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION,
                    "com.google.android.gms.measurement.dynamite")
                    .instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
        } catch (DynamiteModule.LoadingException e) {
            // A load failure is reported as fatal, which permanently sets dataCollectionDisabled,
            // and the method returns null.
            handleFailure(e, true, false);
            return null;
        }
    }

    public final void logInternal(int level, String message, Object arg1, Object arg2, Object arg3) {
        runOnExecutor(new LogHealthDataOp(this, false, 5, message, arg1, null, null));
    }

    public final void setMinimumSessionDuration(long duration) {
        runOnExecutor(new SetSessionTimeoutDurationTask(this, duration));
    }

    public final void handleIntent(Intent intent) {
        runOnExecutor(new SetSgtmDebugInfoOp(this, intent));
    }

    public final void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        runOnExecutor(new SetCurrentScreenTask(this, activity, screenName, screenClass));
    }

    public final void setConsentSettings(Bundle bundle) {
        runOnExecutor(new SetConditionalUserPropertyTask(this, bundle));
    }

    public final void setDataCollectionEnabled(Boolean enabled) {
        runOnExecutor(new SetMeasurementEnabledTask(this, enabled));
    }

    public final void logEvent(@NonNull String name, Bundle params) {
        logEventInternal(null, name, params, false, true, null);
    }

    /**
     * fatal is OR-ed into the disabled flag, so one fatal report is enough. Non-fatal failures are
     * logged locally, and when handled is true they are also queued as a health-log op.
     */
    public final void handleFailure(Exception exc, boolean fatal, boolean handled) {
        this.dataCollectionDisabled |= fatal;
        if (fatal) {
            Log.w(this.logTag, "Data collection startup failed. No data will be collected.", exc);
            return;
        }
        if (handled) {
            logInternal(5, "Error with data collection. Data lost.", exc, null, null);
        }
        Log.w(this.logTag, "Error with data collection. Data lost.", exc);
    }

    public final void setConditionalUserProperty(String origin, String name, Bundle value) {
        runOnExecutor(new ClearConditionalUserPropertyTask(this, origin, name, value));
    }

    public final void setEventInterceptor(UpdateListener updateListener) {
        EventInterceptorStub eventInterceptorProxy = new EventInterceptorStub(updateListener);
        // The first attempt runs on the calling thread. Any of the listed remote or runtime
        // exceptions is logged, and the same proxy is then queued for the executor.
        if (this.service != null) {
            try {
                this.service.setEventInterceptor(eventInterceptorProxy);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(this.logTag, "Failed to set event interceptor on calling thread. Trying again on the dynamite thread.");
            }
        }
        runOnExecutor(new SetEventInterceptorOp(this, eventInterceptorProxy));
    }

    /**
     * The shown callers pass these flags: logEvent uses (fromOrigin=false, shouldNotify=true);
     * logEventWithTimestamp uses (true, false) with an explicit timestamp; logEventAndNotify uses
     * (true, true). A null timestamp is passed through to the task.
     */
    public final void logEventInternal(String origin, String name, Bundle params, boolean fromOrigin, boolean shouldNotify, Long timestamp) {
        runOnExecutor(new EventLogTask(this, timestamp, origin, name, params, fromOrigin, shouldNotify));
    }

    public final void logEventWithTimestamp(String origin, String name, Bundle params, long timestamp) {
        logEventInternal(origin, name, params, true, false, timestamp);
    }

    public final void setUserPropertyInternal(String origin, String name, Object value, boolean internal) {
        runOnExecutor(new SetUserPropertyTask(this, origin, name, value, internal));
    }

    /**
     * Duplicates are detected with equals against registered handlers and rejected with a warning.
     * The stub is created and stored under the lock, and the service call happens outside it.
     */
    public final void registerOnEventListener(EventHandler eventHandler) {
        Preconditions.checkNotNull(eventHandler);
        EventListenerStub eventListenerProxy = null;
        synchronized (this.eventListeners) {
            for (int i = 0; i < this.eventListeners.size(); i++) {
                if (eventHandler.equals(this.eventListeners.get(i).first)) {
                    Log.w(this.logTag, "OnEventListener already registered.");
                    return;
                }
            }
            EventListenerStub eventListenerStub = new EventListenerStub(eventHandler);
            this.eventListeners.add(new Pair<>(eventHandler, eventListenerStub));
            eventListenerProxy = eventListenerStub;
        }
        if (this.service != null) {
            try {
                this.service.registerOnMeasurementEventListener(eventListenerProxy);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(this.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        runOnExecutor(new RegisterListenerTask(this, eventListenerProxy));
    }

    /**
     * Every queued operation in this class passes through here.
     */
    public final void runOnExecutor(ServiceTask serviceTask) {
        executor.execute(serviceTask);
    }

    public final void setMeasurementEnabled(boolean enabled) {
        runOnExecutor(new SetDataCollectionTask(this, enabled));
    }

    public final boolean canCollectData(String origin, String packageName) {
        // True only when both values are non-null and the FirebaseAnalytics class cannot be found.
        // The constructor uses it for both the log tag and the origin.
        return packageName != null && origin != null && !hasFirebaseAnalytics();
    }

    public final void setUserProperty(String name, String value) {
        setUserPropertyInternal(null, name, value, false);
    }

    public final AppMeasurementSdk getEventHelper() {
        return this.eventHelper;
    }

    public final void setDefaultEventParameters(Bundle bundle) {
        runOnExecutor(new SetConsentTask(this, bundle));
    }

    public final void setUserId(String value) {
        runOnExecutor(new BeginAdUnitExposureTask(this, value));
    }

    public final void logEventAndNotify(String origin, String name, Bundle params) {
        logEventInternal(origin, name, params, true, true, null);
    }

    public final void unregisterOnEventListener(EventHandler eventHandler) {
        Preconditions.checkNotNull(eventHandler);
        EventListenerStub eventStub;
        synchronized (this.eventListeners) {
            Pair<EventHandler, EventListenerStub> pair = null;
            for (int i = 0; i < this.eventListeners.size(); i++) {
                // Removes the first entry whose handler equals the argument. The stored stub is
                // then sent to the service, so it sees the same object it was registered with.
                if (eventHandler.equals(this.eventListeners.get(i).first)) {
                    pair = this.eventListeners.get(i);
                    break;
                }
            }
            if (pair == null) {
                Log.w(this.logTag, "OnEventListener had not been registered.");
                return;
            }
            this.eventListeners.remove(pair);
            eventStub = pair.second;
        }
        if (this.service != null) {
            try {
                this.service.unregisterOnMeasurementEventListener(eventStub);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(this.logTag, "Failed to unregister event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        runOnExecutor(new UnregisterListenerTask(this, eventStub));
    }

    /**
     * Marked for worker threads because it can block for up to 120000 ms.
     */
    @WorkerThread
    public final Long getSessionId() {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetSessionIdTask(this, bundleResultHolder));
        return bundleResultHolder.waitForLong(120000L);
    }

    public final void setInternalParameters(Bundle bundle) {
        runOnExecutor(new SetConsentThirdPartyTask(this, bundle));
    }

    public final void setUserIdInternal(String value) {
        runOnExecutor(new EndAdUnitExposureTask(this, value));
    }

    public final void setSessionToken(String value) {
        runOnExecutor(new SetUserIdTask(this, value));
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final void setSessionParameters(Bundle bundle) {
        runOnExecutor(new SetDefaultParamsTask(this, bundle));
    }

    /**
     * Blocks for up to 120000 ms, like getSessionId.
     */
    @WorkerThread
    public final String getAppInstanceId() {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetAppInstanceIdTask(this, bundleResultHolder));
        return bundleResultHolder.waitForString(120000L);
    }

    public final String getCurrentScreenName() {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetCurrentScreenNameTask(this, bundleResultHolder));
        // Uses the same short 500 ms wait as getCurrentScreenClass and getGmpAppId.
        return bundleResultHolder.waitForString(500L);
    }

    public final String getCurrentScreenClass() {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetCurrentScreenNameOp(this, bundleResultHolder));
        return bundleResultHolder.waitForString(500L);
    }

    public final String getGmpAppId() {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new GetGmpAppIdTask(this, bundleResultHolder));
        return bundleResultHolder.waitForString(500L);
    }

    public final void resetAnalyticsData() {
        runOnExecutor(new ResetAnalyticsDataTask(this));
    }

    public final boolean hasFirebaseAnalytics() {
        try {
            // Passes false for initialize, so the class is only looked up, not initialized. The
            // lookup uses this class's own loader.
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics", false, getClass().getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public final String getAppId() {
        BundleResultHolder bundleResultHolder = new BundleResultHolder();
        runOnExecutor(new AppInstanceIdTask(this, bundleResultHolder));
        // The shortest wait of the getters, 50 ms.
        return bundleResultHolder.waitForString(50L);
    }

    /**
     * Captures wall-clock and elapsed time when the task is constructed, that is when it is
     * queued, not when it runs.
     */
    public abstract class ServiceTask implements Runnable {
        public final long timestamp = AnalyticsManager.this.clock.wallTimeMillis();
        public final long uptimeMillis = AnalyticsManager.this.clock.elapsedRealtime();
        public final boolean throwOnFailure;

        public ServiceTask() {
            this(true);
        }

        public ServiceTask(boolean throwOnFailure) {
            this.throwOnFailure = throwOnFailure;
        }

        public abstract void performTask() throws RemoteException;

        public void onComplete() {
        }

        @Override
        public void run() {
            // The disabled flag is checked at run time, so tasks queued before a fatal failure are
            // also skipped.
            if (AnalyticsManager.this.dataCollectionDisabled) {
                onComplete();
                return;
            }
            try {
                // On success run does not call onComplete itself. It is called only on the skip
                // and failure paths.
                performTask();
            } catch (Exception e) {
                // Task failures are always reported as non-fatal. throwOnFailure only decides
                // whether handleFailure also queues a health-log op.
                AnalyticsManager.this.handleFailure(e, false, this.throwOnFailure);
                onComplete();
            }
        }
    }

    /**
     * Forwards each activity callback to the executor as its own op. Only
     * onActivitySaveInstanceState waits for a result.
     */
    public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            runOnExecutor(new OnActivityCreatedOp(this, bundle, activity));
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            runOnExecutor(new OnActivityStartedOp(this, activity));
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            runOnExecutor(new OnActivityResumedOp(this, activity));
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            runOnExecutor(new OnActivityPausedOp(this, activity));
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            runOnExecutor(new OnActivityStoppedOp(this, activity));
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            BundleResultHolder bundleResultHolder = new BundleResultHolder();
            runOnExecutor(new OnActivitySaveInstanceStateOp(this, activity, bundleResultHolder));
            // Waits at most 50 ms and merges any returned bundle into the activity's outgoing
            // state. On timeout the state is left untouched.
            Bundle bundle1 = bundleResultHolder.waitForResult(50L);
            if (bundle1 != null) {
                bundle.putAll(bundle1);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            runOnExecutor(new OnActivityDestroyedOp(this, activity));
        }
    }

    /**
     * Adapts an UpdateListener to the service's event stub by delegating onEvent directly.
     */
    public static final class EventInterceptorStub extends EventStub {
        public final UpdateListener proxy;

        public EventInterceptorStub(UpdateListener updateListener) {
            this.proxy = updateListener;
        }

        @Override
        public final void onEvent(String origin, String name, Bundle params, long timestamp) {
            proxy.onEvent(origin, name, params, timestamp);
        }

        @Override
        public final int getIdentityHash() {
            // Uses the wrapped listener's identity hash, so two stubs around the same listener
            // report the same value.
            return System.identityHashCode(proxy);
        }
    }

    /**
     * Adapts an EventHandler the same way. These stubs are what registerOnEventListener stores and
     * hands to the service.
     */
    public static final class EventListenerStub extends EventStub {
        public final EventHandler proxy;

        public EventListenerStub(EventHandler eventHandler) {
            this.proxy = eventHandler;
        }

        @Override
        public final void onEvent(String origin, String name, Bundle params, long timestamp) {
            proxy.onEvent(origin, name, params, timestamp);
        }

        @Override
        public final int getIdentityHash() {
            return System.identityHashCode(proxy);
        }
    }
}
