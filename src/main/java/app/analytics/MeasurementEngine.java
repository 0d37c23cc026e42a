/*
 * Front end of an analytics measurement engine: public calls arrive on any thread, are validated
 * and copied, and are then queued as tasks on taskExecutor(). That executor's worker runs methods
 * such as logEventInternal, setUserProperty and setConsentInternal against the database(),
 * preferences() and userStore() components reached through the inherited accessors. Consent is
 * merged under consentLock by priority code, stamped with a sequence number and then applied by a
 * queued, delayed or immediate task. The property getters block a background caller on
 * executeAndWait for up to 5000 ms, and fall back to an empty result on the worker thread, on the
 * main thread or after a timeout. Trigger URIs read from the database are ordered in a priority
 * queue and registered one at a time through MeasurementManagerFutures, with registeringTrigger
 * preventing overlap.
 */
package app.analytics;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.privacysandbox.ads.adservices.java.measurement.MeasurementManagerFutures;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzba;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzno;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.api.internal.Preconditions;

import app.analytics2.ConsentGate;
import app.analytics2.ConsentStorageGate;
import app.analytics2.TriggerUriGate;
import app.analytics2.ReferrerGate;
import app.analytics2.BundleReceiver;
import app.analytics2.PreviewModeGate;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import app.util2.ListUtils;
import app.util2.StringUtils;

public final class MeasurementEngine extends ScreenTrackerBase {
    public final MeasurementHelper helper;
    /**
     * A copy-on-write set lets logEventInternal iterate listeners on the worker while
     * registerEventListener and unregisterEventListener change membership from other threads.
     * Iteration sees a snapshot, and set semantics make add and remove report duplicate or absent
     * handlers through their boolean result.
     */
    public final Set<EventHandler> eventListeners = new CopyOnWriteArraySet<>();
    /**
     * Monitor for consentSettings: setConsent reads the stored settings, decides acceptance and
     * writes the merged result inside one synchronized block, so two callers cannot both merge
     * against the same old value.
     */
    public final Object consentLock;
    /**
     * Set on the first event that passes the safelist, before the reflective initialize attempt.
     * That attempt is therefore made at most once per engine, whether the class is found, fails to
     * initialize or is missing.
     */
    public boolean tagManagerInitialized;

    /**
     * Built lazily by getTriggerUriQueue and ordered ascending by each entry's o0000oO. Read it
     * only through that getter, because the field stays null until the first call.
     */
    public PriorityQueue<zzmu> triggerUriQueue;
    /**
     * True while one trigger registration is in flight, and processTriggerUris polls nothing while
     * it is set. It is cleared by clearRegisteringTrigger, or when registerTriggerAsync returns
     * null.
     */
    public boolean registeringTrigger = false;
    /**
     * Starts at 1 and is read and written only through the static getSessionState and
     * setSessionState accessors in this class.
     */
    public int sessionState = 1;

    /**
     * Decides in recordAppLaunch between a full start (onMeasurementStart plus
     * RecordAppLaunchTask) and a plain state refresh. onMeasurementStart clears it, and
     * resetAnalyticsData sets it to the opposite of isEnabled() at reset time.
     */
    @VisibleForTesting
    public boolean firstLaunchPending = true;
    /**
     * When set, an event with origins true, a non-internal name and an origin other than "am" goes
     * to its intercept method in logEventInternal instead of being stored. setEventInterceptor
     * lets it be installed once; after that it can only be cleared or re-set to the same instance.
     */
    public UpdateListener eventInterceptor;
    /**
     * Passed as the sink to MeasurementUtils.reportError whenever a name, value or default
     * parameter fails validation in this class.
     */
    public final ScreenEventListener eventHandler;
    /**
     * Atomic, so setCurrentScreen and getCurrentScreen work from any thread.
     * resetAnalyticsDataAsync and the source-change branch of setConsent set it to null.
     */
    public final AtomicReference<String> currentScreen;

    /**
     * Begins as ConsentType.INITIAL and is replaced only in setConsent, by the merge of accepted
     * settings with the previous value.
     */
    @GuardedBy({"consentLock"})
    public ConsentType consentSettings;
    /**
     * Timestamp of the last consent that setConsentInternal applied. Starting at -1 means any
     * first call with a timestamp of 0 or more passes the recency test.
     */
    public long consentTimestamp = -1;
    /**
     * Each consent change accepted by setConsent takes the next value with getAndIncrement,
     * starting at 0, and hands it to the apply task, so later tasks carry larger numbers.
     */
    public final AtomicLong sequenceCounter = new AtomicLong(0);
    /**
     * Delayed tasks created on first use: uploadTimer by scheduleUploadDelay and
     * deferredDeepLinkTask by fetchDeferredDeepLink. Either may be null before then.
     */
    public DelayedTask uploadTimer;
    public DelayedTask deferredDeepLinkTask;
    /**
     * Created once by registerLifecycleCallbacks and returned by getLifecycleCallbacks, which
     * yields null before that first call.
     */
    @VisibleForTesting
    public TriggerUrisTask lifecycleCallbacks;
    /**
     * Created together with tcfPrefListener the first time registerTcfListener runs. The listener
     * schedules this task, so the task must exist before the listener fires.
     */
    public DelayedTask tcfPrefTask;
    /**
     * Kept in a field because SharedPreferences holds only a weak reference to registered change
     * listeners; a listener held only in a local variable could be collected.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener tcfPrefListener;

    /**
     * consentSettings is assigned before consentLock exists, which no other thread can observe
     * before the constructor returns. EventForwarder and MeasurementHelper are built from this
     * engine and the given AppContext.
     */
    public MeasurementEngine(AppContext metrics) {
        super(metrics);
        this.consentSettings = ConsentType.INITIAL;
        this.consentLock = new Object();
        this.eventHandler = new EventForwarder(this);
        this.currentScreen = new AtomicReference<>();
        this.helper = new MeasurementHelper(metrics);
    }

    /**
     * The name must pass Preconditions.checkNotEmpty; after that the result is 25, whatever the
     * name's content or length.
     */
    public static int maxNameLength(String name) {
        Preconditions.checkNotEmpty(name);
        return 25;
    }

    /**
     * Builds and stores a conditional property record from a bundle shaped like the one
     * clearConditionalUserProperty builds. Keys that bundle lacks read as Bundle defaults, so
     * "active", "trigger_timeout" and "time_to_live" come out false or 0, and "trigger_event_name"
     * comes out null. Nothing is stored when measurement is disabled, or when creating the expired
     * event throws IllegalArgumentException.
     */
    public static void handleClearConditionalUserProperty(MeasurementEngine me, Bundle bundle) {
        me.checkWorkerThread();
        me.checkMainThread2();
        Preconditions.checkNotNull(bundle);
        // The name is checked before the enabled test, so an empty name fails even while
        // measurement is disabled.
        String name = Preconditions.checkNotEmpty(bundle.getString("name"));
        if(!me.measurement.isEnabled()) {
            me.logger().info().log("Conditional property not cleared since app measurement is disabled");
            return;
        }
        // Timestamp 0, a null value and an empty origin give the property no current value; only
        // the name identifies it.
        zzno property = new zzno(name, 0L, null, "");
        zzbf expiredEvent;
        // The expired event uses an empty origin and the bundle's creation_timestamp. A rejected
        // event name or parameter set ends the call quietly, with nothing stored.
        try {
            expiredEvent = me.utils()
                    .createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"),
                    bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true, true);
        } catch (IllegalArgumentException e) {
            return;
        }
        // Only the expired event slot is filled here; the timed-out and triggered event slots are
        // null.
        zzac conditionalProperty = new zzac(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"),
                bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null,
                bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
        me.database().storeConditionalUserProperty(conditionalProperty);
    }

    /**
     * Requires name, origin and a non-null value. The three events are created with this origin
     * and time 0; if any one of them throws IllegalArgumentException, none is stored, so the
     * record is all-or-nothing.
     */
    public static void handleSetConditionalUserProperty(MeasurementEngine me, Bundle bundle) {
        me.checkWorkerThread();
        me.checkMainThread2();
        Preconditions.checkNotNull(bundle);
        String name = bundle.getString("name");
        String origin = bundle.getString("origin");
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkNotNull(bundle.get("value"));
        if(!me.measurement.isEnabled()) {
            me.logger().info().log("Conditional property not set since app measurement is disabled");
            return;
        }
        // The property carries triggered_timestamp, which reads as 0 when the bundle lacks it.
        zzno property = new zzno(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
        zzbf triggeredEvent;
        zzbf timedOutEvent;
        zzbf expiredEvent;
        try {
            triggeredEvent = me.utils()
                    .createEvent(bundle.getString("app_id"), bundle.getString("triggered_event_name"),
                    bundle.getBundle("triggered_event_params"), origin, 0L, true, true);
            timedOutEvent = me.utils()
                    .createEvent(bundle.getString("app_id"), bundle.getString("timed_out_event_name"),
                    bundle.getBundle("timed_out_event_params"), origin, 0L, true, true);
            expiredEvent = me.utils()
                    .createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"),
                    bundle.getBundle("expired_event_params"), origin, 0L, true, true);
        } catch (IllegalArgumentException e) {
            return;
        }
        // The active flag is passed as false here, unlike the clear path, which reads it from the
        // bundle.
        zzac conditionalProperty = new zzac(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false,
                bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent,
                bundle.getLong("time_to_live"), expiredEvent);
        me.database().storeConditionalUserProperty(conditionalProperty);
    }

    /**
     * Runs resetAnalyticsData on the calling thread with eraseData true, so database data is reset
     * along with the preferences.
     */
    @WorkerThread
    public final void resetDataAsync(long timestamp) {
        this.resetAnalyticsData(timestamp, true);
    }

    /**
     * Stores the flag in preferences, and in the persisted slot as well only when
     * fromDataCollection is true; setEnabledFromFlag is one caller that passes true.
     */
    @WorkerThread
    public final void setMeasurementEnabled(Boolean enabled, boolean fromDataCollection) {
        this.checkWorkerThread();
        this.checkMainThread2();
        this.logger().debug().log("Setting app measurement enabled (FE)", enabled);
        this.preferences().setMeasurementEnabled(enabled);
        if(fromDataCollection) {
            this.preferences().setMeasurementEnabledPersisted(enabled);
        }

        // recordAppLaunch runs when analytics is enabled or when the flag is explicitly false. For
        // example, enabled null with analytics disabled records nothing, while enabled false
        // always records. The null check keeps the unboxing of enabled from throwing.
        if(this.measurement.isAnalyticsEnabled() || enabled != null && !enabled) {
            this.recordAppLaunch();
        }

    }

    /**
     * Wipes session and user state on the worker. The engagement timer is cancelled and the user
     * store cleared first, then session preferences are zeroed, and finally engagement is reset
     * and firstLaunchPending recomputed.
     */
    public final void resetAnalyticsData(long timestamp, boolean eraseData) {
        this.checkWorkerThread();
        this.checkMainThread2();
        this.logger().debug().log("Resetting analytics data (FE)");
        ActivityLifecycleTracker activityTracker = this.getTracker();
        // The tracker's own worker check runs before its timer is cancelled, because the timer
        // belongs to the tracker.
        activityTracker.checkWorkerThread();
        activityTracker.engagementTimer.cancel();
        this.userStore().clear();
        // mainIsDisabled holds the value of isEnabled(), read before any preference changes. It
        // feeds both the measurement flag written below and firstLaunchPending.
        boolean mainIsDisabled = this.measurement.isEnabled();
        AppPrefs appPreferences = this.preferences();
        // The session timeout preference is set to the reset time, not cleared.
        appPreferences.sessionTimeout.setLong(timestamp);
        // The rollout id is read through appPreferences.preferences() and cleared only when
        // non-empty, so an unset value is left untouched.
        if(!TextUtils.isEmpty(appPreferences.preferences().sessionRollout.getString())) {
            appPreferences.sessionRollout.setString(null);
        }

        appPreferences.sessionNumber.setLong(0L);
        appPreferences.sessionId.setLong(0L);
        // Written only when config() reports non-default consent. The stored flag is the negation
        // of isEnabled(), so an enabled engine writes false.
        if(!appPreferences.config().isDefaultConsent()) {
            appPreferences.setMeasurementEnabledFlag(!mainIsDisabled);
        }

        appPreferences.lastScreen.setString(null);
        appPreferences.lastEngagement.setLong(0L);
        appPreferences.defaultParams.setBundle(null);
        // eraseData gates the database reset; resetDataAsync passes true.
        if(eraseData) {
            this.database().resetData();
        }

        this.getTracker().engagement.reset();
        // An enabled engine leaves this false, so the next recordAppLaunch refreshes state instead
        // of running onMeasurementStart; a disabled engine sets it true.
        this.firstLaunchPending = !mainIsDisabled;
    }

    /**
     * The screen is cleared immediately on the calling thread, before the queued ResetDataTask
     * does the rest with the given timestamp.
     */
    public final void resetAnalyticsDataAsync(long timestamp) {
        this.setCurrentScreen(null);
        this.taskExecutor().execute(new ResetDataTask(this, timestamp));
    }

    /**
     * Only queues SessionTimeoutTask with the time; nothing changes on the calling thread.
     */
    public final void resetSessionState(final long sessionTime) {
        this.taskExecutor().execute(new SessionTimeoutTask(this, sessionTime));
    }


    /**
     * Stamps the event with the wall clock and goes through logEvent, which sets the newTimestamp
     * flag from whether an interceptor is installed.
     */
    @WorkerThread
    public final void logAppEvent(String origin, String name, Bundle params) {
        this.checkWorkerThread();
        this.logEvent(origin, name, this.clock().currentTimeMillis(), params);
    }

    /**
     * Passes newTimestamp and disableConsentUpdate as true. logEventNoCheck then sends
     * forAppUpdate as true only when no interceptor is set or the name is internal.
     */
    public final void logEventFromCallback(String origin, String name, Bundle params) {
        this.logEventNoCheck(origin, name, params, true, true, this.clock().currentTimeMillis());
    }


    /**
     * Splits one consent bundle three ways: storage consent via setConsent, ad settings via
     * dispatchAdPersonalization, and the allow_personalized_ads user property. An invalid value is
     * only logged; the other keys in the bundle are still processed.
     */
    @VisibleForTesting
    public final void setConsentFromBundle(Bundle consentBundle, int source, long timestamp) {
        this.checkMainThread2();
        String invalidValue = ConsentType.findInvalidValue(consentBundle);
        if (invalidValue != null) {
            this.logger().notice().log("Ignoring invalid consent setting", invalidValue);
            this.logger().notice().log("Valid consent values are 'granted', 'denied'");
        }

        // Consent is applied immediately only when the flag is on and the caller is already the
        // worker; otherwise every part is queued.
        boolean onWorkerThread;
        if (this.config().isFlagEnabled(MeasurementFlags.IMMEDIATE_CONSENT_ON_WORKER) && this.taskExecutor().isWorkerThread()) {
            onWorkerThread = true;
        } else {
            onWorkerThread = false;
        }

        // The source is passed into ConsentType, and setConsent later compares it as the priority
        // code. An invalid result is skipped while the other two parts still run.
        ConsentType consentType = ConsentType.fromBundle(consentBundle, source);
        if (consentType.isValid()) {
            this.setConsent(consentType, timestamp, onWorkerThread);
        }

        // When hasAnyState is false, the bundle held nothing for ad personalization, so no task is
        // dispatched.
        ConsentSettings adSettings = ConsentSettings.fromBundle(consentBundle, source);
        if (adSettings.hasAnyState()) {
            this.dispatchAdPersonalization(adSettings, onWorkerThread);
        }

        // Null means the bundle had no value for the user property. A present value is written as
        // its string form, "true" or "false".
        Boolean adPersonalization = ConsentSettings.parseAdPersonalization(consentBundle);
        if (adPersonalization != null) {
            String origin;
            // -30 marks consent that was derived from the TCF preferences
            if (source == -30) {
                origin = "tcf";
            } else {
                origin = "app";
            }

            // With isInternal false, the name goes through the public rules in
            // setUserPropertyInternal before the worker's setUserProperty turns it into _npa.
            this.updateUserProperty(origin, "allow_personalized_ads", adPersonalization.toString(), false);
        }

    }

    /**
     * Returns at once; SetEnabledTask carries the possibly null flag to the worker.
     */
    public final void setDataCollectionEnabled(Boolean enabled) {
        this.checkMainThread2();
        this.taskExecutor().execute(new SetEnabledTask(this, enabled));
    }

    /**
     * Same queuing pattern as setDataCollectionEnabled, with the primitive flag wrapped in
     * MeasurementEnabledTask.
     */
    public final void requestMeasurementEnabled(boolean enabled) {
        this.checkMainThread2();
        this.taskExecutor().execute(new MeasurementEnabledTask(this, enabled));
    }

    /**
     * Developer consent uses source code -20, which setConsent compares against the stored code.
     */
    public final void setDeveloperConsent(Bundle consent, long timestamp) {
        this.setConsentFromBundle(consent, -20, timestamp);
    }

    /**
     * The decision waits for a delayed task, so the developer consent app id is read on the worker
     * at run time. Default consent with source 0 is applied only when that id is empty, and is
     * dropped otherwise.
     */
    public final void setDefaultConsent(Bundle consent, long timestamp) {
        this.taskExecutor().executeDelayed(() -> {
            if(TextUtils.isEmpty(this.userStore().getDeveloperConsentAppId())) {
                this.setConsentFromBundle(consent, 0, timestamp);
            } else {
                this.logger().notice().log("Using developer consent only; google app id found");
            }
        });
    }

    /**
     * With attemptImmediateUpdate set, the task runs on the current thread after
     * checkWorkerThread. setConsentFromBundle passes true only when it is itself on the worker.
     */
    public final void dispatchAdPersonalization(ConsentSettings adStorageStatus, boolean attemptImmediateUpdate) {
        Runnable updateTask = new ConsentUpdateTask(this, adStorageStatus);
        if(attemptImmediateUpdate) {
            this.checkWorkerThread();
            updateTask.run();
        } else {
            this.taskExecutor().execute(updateTask);
        }

    }

    /**
     * Uses the wall clock as creation timestamp.
     */
    public final void setConditionalUserPropertyNow(Bundle data) {
        this.setConditionalUserProperty(data, this.clock().currentTimeMillis());
    }

    /**
     * Validates on the caller thread and queues only a fully checked copy; all edits go to
     * dataCopy, so the caller's bundle is not changed. Failures after the Preconditions checks are
     * logged and drop the property.
     */
    public final void setConditionalUserProperty(Bundle data, long timestamp) {
        Preconditions.checkNotNull(data);
        Bundle dataCopy = new Bundle(data);
        // A caller-supplied app_id is reported as an error and then removed, so the queued bundle
        // never carries it.
        if(!TextUtils.isEmpty(dataCopy.getString("app_id"))) {
            this.logger().severe().log("Package name should be null when calling setConditionalUserProperty");
        }

        dataCopy.remove("app_id");
        Preconditions.checkNotNull(dataCopy);
        // Each known key is passed to BundleHelper.put with its expected class and a default: 0
        // for the two durations, null for the rest.
        BundleHelper.put(dataCopy, "app_id", String.class, (Object)null);
        BundleHelper.put(dataCopy, "origin", String.class, (Object)null);
        BundleHelper.put(dataCopy, "name", String.class, (Object)null);
        BundleHelper.put(dataCopy, "value", Object.class, (Object)null);
        BundleHelper.put(dataCopy, "trigger_event_name", String.class, (Object)null);
        BundleHelper.put(dataCopy, "trigger_timeout", Long.class, 0L);
        BundleHelper.put(dataCopy, "timed_out_event_name", String.class, (Object)null);
        BundleHelper.put(dataCopy, "timed_out_event_params", Bundle.class, (Object)null);
        BundleHelper.put(dataCopy, "triggered_event_name", String.class, (Object)null);
        BundleHelper.put(dataCopy, "triggered_event_params", Bundle.class, (Object)null);
        BundleHelper.put(dataCopy, "time_to_live", Long.class, 0L);
        BundleHelper.put(dataCopy, "expired_event_name", String.class, (Object)null);
        BundleHelper.put(dataCopy, "expired_event_params", Bundle.class, (Object)null);
        Preconditions.checkNotEmpty(dataCopy.getString("name"));
        Preconditions.checkNotEmpty(dataCopy.getString("origin"));
        Preconditions.checkNotNull(dataCopy.get("value"));
        // creation_timestamp is overwritten with the given time, replacing any value the caller
        // put there.
        dataCopy.putLong("creation_timestamp", timestamp);
        String propertyName = dataCopy.getString("name");
        Object o = dataCopy.get("value");
        // Checks run in the order name, value, normalization. The first failure logs and stops, so
        // a bad name hides a bad value.
        if(this.utils().getUserPropertyNameStatus(propertyName) != 0) {
            this.logger().error().log("Invalid conditional user property name", this.formatter().formatName(propertyName));
        } else if(this.utils().getUserPropertyValueStatus(propertyName, o) != 0) {
            this.logger().error().log("Invalid conditional user property value", this.formatter().formatName(propertyName), o);
        } else {
            Object normalizedO = this.utils().normalizeUserProperty(propertyName, o);
            if(normalizedO == null) {
                this.logger().error().log("Unable to normalize conditional user property value", this.formatter().formatName(propertyName), o);
            } else {
                // The normalized value replaces the caller's value before the durations are
                // checked.
                BundleHelper.putValue(dataCopy, normalizedO);
                // Timeout and time to live may not exceed 180 days
                long triggerTimeout = dataCopy.getLong("trigger_timeout");
                // The timeout is checked only when a trigger event is named. With no
                // trigger_event_name a timeout of 0 passes; with one, it fails the lower bound of
                // 1.
                if(!TextUtils.isEmpty(dataCopy.getString("trigger_event_name"))) {
                    if(triggerTimeout > 15552000000L || triggerTimeout < 1L) {
                        this.logger().error().log("Invalid conditional user property timeout", this.formatter().formatName(propertyName), triggerTimeout);
                        return;
                    }
                }

                // The time to live is checked in every case and must lie in 1..15552000000 ms,
                // which is 180 × 86400000. For example, 0 or 15552000001 logs an error and nothing
                // is queued.
                long timeToLive = dataCopy.getLong("time_to_live");
                if(timeToLive <= 15552000000L && timeToLive >= 1L) {
                    this.taskExecutor().execute(new EventBundleTask2(this, dataCopy));
                } else {
                    this.logger().error().log("Invalid conditional user property time to live", this.formatter().formatName(propertyName), timeToLive);
                }
            }
        }
    }

    /**
     * The clock is read before the name check. expired_event_params is added only together with a
     * non-null expiredEventName, and the bundle goes to the worker in an ExpireConditionalTask.
     */
    public final void clearConditionalUserProperty(String name, String expiredEventName, Bundle params) {
        long now = this.clock().currentTimeMillis();
        Preconditions.checkNotEmpty(name);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putLong("creation_timestamp", now);
        if(expiredEventName != null) {
            bundle.putString("expired_event_name", expiredEventName);
            bundle.putBundle("expired_event_params", params);
        }

        this.taskExecutor().execute(new ExpireConditionalTask(this, bundle));
    }

    /**
     * Returns an empty list on the worker and main threads. Any other thread blocks for up to 5000
     * ms while GetConditionalPropertiesTask fills the reference, given a null app id and the
     * requested name and origin.
     */
    public final ArrayList<Bundle> getConditionalUserProperties(String name, String origin) {
        if(this.taskExecutor().isWorkerThread()) {
            this.logger().error().log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList<>(0);
        } else if(ThreadUtils.isMainThread()) {
            this.logger().error().log("Cannot get conditional user properties from main thread");
            return new ArrayList<>(0);
        } else {
            AtomicReference atomicReference = new AtomicReference();
            this.measurement.getTaskExecutor().executeAndWait(atomicReference, 5000L, "get conditional user properties", new GetConditionalPropertiesTask(this, atomicReference, (String)null, name, origin));
            List container = (List)atomicReference.get();
            // A null reference after the wait means the task did not set a result in time, so an
            // empty list is returned instead.
            if(container == null) {
                this.logger().error().log("Timed out waiting for get conditional user properties", (Object)null);
                return new ArrayList<>();
            } else {
                // MeasurementUtils.toBundleList converts the raw list to bundles before it leaves
                // the engine.
                return MeasurementUtils.toBundleList(container);
            }
        }
    }

    /**
     * Same thread rules and 5000 ms wait as getConditionalUserProperties. debugMode is passed to
     * the task and logged as the include-internal flag.
     */
    public final List<zzno> getUserProperties(boolean debugMode) {
        this.checkMainThread2();
        this.logger().info().log("Getting user properties (FE)");
        if(this.taskExecutor().isWorkerThread()) {
            this.logger().error().log("Cannot get all user properties from analytics worker thread");
            return Collections.emptyList();
        } else if(ThreadUtils.isMainThread()) {
            this.logger().error().log("Cannot get all user properties from main thread");
            return Collections.emptyList();
        } else {
            AtomicReference atomicReference = new AtomicReference();
            this.measurement.getTaskExecutor().executeAndWait(atomicReference, 5000L, "get user properties", new GetUserPropertiesTask(this, atomicReference, debugMode));
            List userProperties = (List)atomicReference.get();
            if(userProperties == null) {
                this.logger().error().log("Timed out waiting for get user properties, includeInternal", debugMode);
                return Collections.emptyList();
            } else {
                // The list the task stored is returned as is.
                return userProperties;
            }
        }
    }

    /**
     * Blocks like the other getters, then flattens the zzno list into an ArrayMap keyed by
     * o0000oO, taking each value from OooO0o().
     */
    public final Map<String, Object> getUserPropertiesMap(String origin, String name, boolean fetch) {
        if(this.taskExecutor().isWorkerThread()) {
            this.logger().error().log("Cannot get user properties from analytics worker thread");
            return Collections.emptyMap();
        } else if(ThreadUtils.isMainThread()) {
            this.logger().error().log("Cannot get user properties from main thread");
            return Collections.emptyMap();
        } else {
            AtomicReference properties = new AtomicReference();
            this.taskExecutor().executeAndWait(properties, 5000L, "get user properties", new GetUserPropertiesFilteredTask(this, properties, null, origin, name, fetch));
            List propertiesList = (List)properties.get();
            if(propertiesList == null) {
                this.logger().error().log("Timed out waiting for handle get user properties, includeInternal", fetch);
                return Collections.emptyMap();
            } else {
                ArrayMap propertiesMap = new ArrayMap(propertiesList.size());
                Iterator iterator = propertiesList.iterator();

                while(iterator.hasNext()) {
                    zzno property = (zzno)iterator.next();
                    Object value = property.OooO0o();
                    // Entries whose value is null are skipped. Because put overwrites, a later
                    // entry with the same key replaces an earlier one: two entries with key k and
                    // values 1 then 2 leave k mapped to 2.
                    if(value != null) {
                        propertiesMap.put(property.o0000oO, value);
                    }
                }

                return propertiesMap;
            }
        }
    }

    /**
     * disableConsentUpdate is false here, so logEventNoCheck sends forAppUpdate as true whatever
     * the interceptor.
     */
    public final void logEventFromApp(String origin, String name, Bundle params, long timestamp) {
        this.logEventNoCheck(origin, name, params, true, false, timestamp);
    }

    /**
     * Acts only when both the gate and the preview flag are on. An intent without a data URI only
     * logs and leaves the stored preview key unchanged.
     */
    @WorkerThread
    public final void checkPreviewMode(Intent intent) {
        if(PreviewModeGate.isEnabled() && this.config().isFlagEnabled(MeasurementFlags.PREVIEW_MODE)) {
            Uri data = intent.getData();
            String previewKey;
            if(data == null) {
                this.logger().warn().log("Activity intent has no data. Preview Mode was not enabled.");
            } else {
                previewKey = data.getQueryParameter("sgtm_debug_enable");
                // Only the exact value "1" enables preview; any other value, or no parameter,
                // clears the stored key.
                if(previewKey != null && previewKey.equals("1")) {
                    previewKey = data.getQueryParameter("sgtm_preview_key");
                    // An enable request without a key returns without clearing or setting
                    // anything.
                    if(TextUtils.isEmpty(previewKey)) {
                        return;
                    }

                    this.logger().warn().log("Preview Mode was enabled. Using the sgtmPreviewKey: ", previewKey);
                    this.config().setPreviewKey(previewKey);
                } else {
                    this.logger().warn().log("Preview Mode was not enabled.");
                    this.config().setPreviewKey(null);
                }
            }
        }

    }

    /**
     * Analytics counts as enabled outright only when consent is both granted and default;
     * otherwise the database decides. Nothing happens unless the result differs from the current
     * state.
     */
    @WorkerThread
    public final void updateAnalyticsEnabled(ConsentType consentSettings) {
        this.checkWorkerThread();
        boolean analyticsEnabled;
        if(!consentSettings.isGranted() || !consentSettings.isDefault()) {
            analyticsEnabled = this.database().isAnalyticsEnabled();
        } else {
            analyticsEnabled = true;
        }

        if(analyticsEnabled != this.measurement.isAnalyticsEnabled()) {
            this.measurement.setAnalyticsEnabled(analyticsEnabled);
            Boolean currentSetting = this.preferences().getMeasurementEnabledPersisted();
            // setMeasurementEnabled is skipped only when analytics turns on while the persisted
            // setting is false. For example, persisted false with analyticsEnabled true changes
            // the measurement state but leaves the flag alone, while analyticsEnabled false always
            // calls it.
            if(!analyticsEnabled || currentSetting == null || ((Boolean)currentSetting).booleanValue()) {
                this.setMeasurementEnabled(Boolean.valueOf(analyticsEnabled), false);
            }
        }

    }

    /**
     * Accepts or rejects consent by priority code and merges it with the stored settings under
     * consentLock. It then numbers the change and applies it, either on this thread when imm is
     * set or on the worker.
     */
    public final void setConsent(ConsentType consent, long timestamp, boolean imm) {
        this.checkMainThread2();
        int priority = consent.getCode();
        // Which emptiness test applies depends on the gate and flag. Code -10 bypasses both, so it
        // goes ahead even with no settings.
        if(ConsentGate.isEnabled() && this.config().isFlagEnabled(MeasurementFlags.CONSENT_STATUS_CHECK)) {
            if(priority != -10 && consent.getStatus() == ConsentStatus.UNINITIALIZED && consent.getAdStatus() == ConsentStatus.UNINITIALIZED) {
                this.logger().notice().log("Ignoring empty consent settings");
                return;
            }
        } else if(priority != -10 && consent.getAnalyticsSource() == null && consent.getSource() == null) {
            this.logger().notice().log("Discarding empty consent settings");
            return;
        }

        boolean accepted;
        boolean forSourceChange;
        boolean consentChanged;
        ConsentType lastConsent;
        synchronized(this.consentLock) {
            lastConsent = this.consentSettings;
            // Only settings of equal or higher priority replace the stored ones
            if(ConsentType.isHigherOrEqual(priority, lastConsent.getCode())) {
                accepted = true;
                // Both flags are computed against the stored settings before they are replaced,
                // since consentSettings is overwritten with the merge just below.
                forSourceChange = consent.isLowerSource(this.consentSettings);
                // consentChanged is true only when the new settings grant what the stored ones did
                // not.
                consentChanged = consent.isGranted() && !this.consentSettings.isGranted();
                // The merged settings are both what is stored and what the apply task receives.
                consent = consent.mergeWith(this.consentSettings);
                this.consentSettings = consent;
            } else {
                accepted = false;
                forSourceChange = false;
                consentChanged = false;
            }
        }

        // A rejected change never takes a sequence number, so the numbers count accepted changes
        // only.
        if(!accepted) {
            this.logger().warn().log("Ignoring lower-priority consent settings, proposed settings", consent);
            return;
        }

        long seq = this.sequenceCounter.getAndIncrement();
        // Without a source change, codes 30 and -10 use the delayed queue and all other codes the
        // normal queue. With imm set, the task runs here after checkWorkerThread.
        if(!forSourceChange) {
            Runnable updateTask = new DeferredMeasurementTask(this, consent, seq, consentChanged, lastConsent);
            if(imm) {
                this.checkWorkerThread();
                updateTask.run();
            } else if(priority == 30 || priority == -10) {
                this.taskExecutor().executeDelayed(updateTask);
            } else {
                this.taskExecutor().execute(updateTask);
            }
        } else {
            // A source change first clears the current screen, then uses ScheduledTask, which also
            // receives the timestamp. That task goes on the delayed queue unless imm is set.
            this.setCurrentScreen((String)null);
            Runnable scheduledTask = new ScheduledTask(this, consent, timestamp, seq, consentChanged, lastConsent);
            if(imm) {
                this.checkWorkerThread();
                scheduledTask.run();
            } else {
                this.taskExecutor().executeDelayed(scheduledTask);
            }
        }
    }

    /**
     * Worker-side store of one user property. allow_personalized_ads is rewritten as the inverse
     * flag _npa: a string equal to "false" in any case becomes 1, and any other non-empty string
     * becomes 0. For example, "FALSE" stores preference "true" and _npa 1. A null value stores
     * "unset" and writes _npa as null; any other value type keeps the original name.
     */
    @WorkerThread
    public final void setUserProperty(String origin, String name, Object value, long timestamp) {
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkNotEmpty(name);
        this.checkWorkerThread();
        this.checkMainThread2();
        if("allow_personalized_ads".equals(name)) {
            if(value instanceof String && !TextUtils.isEmpty((String)value)) {
                Long npaValue = "false".equals(((String)value).toLowerCase(Locale.ENGLISH))?1L:0L;
                this.preferences().adPersonalization.setString(npaValue.longValue() == 1L ? "true": "false");
                value = npaValue;
                name = "_npa";
            } else if(value == null) {
                this.preferences().adPersonalization.setString("unset");
                name = "_npa";
            }

            this.logger().info().log("Setting _npa user property (which is the inverse of AD_PERSONALIZATION consent or allow_personalized_ads user property)", value, origin);
        }

        // A disabled engine only logs; an enabled but uninitialized engine drops the property
        // without a log.
        if(!this.measurement.isEnabled()) {
            this.logger().info().log("User property not set since app measurement is disabled");
        } else if(this.measurement.isInitialized()) {
            zzno property = new zzno(name, timestamp, value, origin);
            this.database().storeUserProperty(property);
        }

    }

    /**
     * Uses the wall clock as timestamp.
     */
    public final void updateUserProperty(String origin, String name, Object value, boolean isInternal) {
        this.setUserPropertyInternal(origin, name, value, isInternal, this.clock().currentTimeMillis());
    }

    /**
     * Validates a user property on the calling thread and queues valid ones; failures go to
     * reportError with the name cut to 24 characters plus its original length. Internal names use
     * getUserPropertyNameStatus. Public names start at status 6, become 15 for bad characters, and
     * reach 0 only when they also fit 24 characters; a 30-character name with valid characters
     * stays at 6.
     */
    public final void setUserPropertyInternal(String origin, String name, Object value, boolean isInternal, long timestamp) {
        // A null origin is recorded as "app".
        String resolvedOrigin = origin == null ? "app" : origin;

        int nameStatus = 6;
        int nameLength = 0;
        if(isInternal) {
            nameStatus = this.utils().getUserPropertyNameStatus(name);
        } else {
            MeasurementUtils utils = this.utils();
            if(utils.isValidEventName("user property", name)) {
                if(!utils.isValidUserPropertyNameChars("user property", UserPropertyNames.RESERVED, name)) {
                    nameStatus = 15;
                } else if(utils.isWithinLength("user property", 24, name)) {
                    nameStatus = 0;
                }
            }
        }

        String truncatedName;
        if(nameStatus != 0) {
            this.utils();
            truncatedName = MeasurementUtils.truncate(name, 24, true);
            if(name != null) {
                nameLength = name.length();
            }

            this.measurement.getUtils();
            MeasurementUtils.reportError(this.eventHandler, nameStatus, "_ev", truncatedName, nameLength);
        } else {
            // Value length is reported only for strings and char sequences; other types report 0.
            if(value != null) {
                int valueStatus = this.utils().getUserPropertyValueStatus(name, value);
                if(valueStatus != 0) {
                    this.utils();
                    truncatedName = MeasurementUtils.truncate(name, 24, true);
                    int valueLength;
                    if(value instanceof String || value instanceof CharSequence) {
                        valueLength = String.valueOf(value).length();
                    } else {
                        valueLength = 0;
                    }

                    this.measurement.getUtils();
                    MeasurementUtils.reportError(this.eventHandler, valueStatus, "_ev", truncatedName, valueLength);
                    return;
                }

                // A null normalization result drops the property with no error report.
                Object normalizedValue = this.utils().normalizeUserProperty(name, value);
                if(normalizedValue != null) {
                    this.dispatchUserProperty(resolvedOrigin, name, timestamp, normalizedValue);
                }
            } else {
                // A null value skips the value check and is queued as null.
                this.dispatchUserProperty(resolvedOrigin, name, timestamp, (Object)null);
            }
        }

    }

    /**
     * Queues SetUserPropertyTask; the worker-side store happens later.
     */
    public final void dispatchUserProperty(String origin, String name, long timestamp, Object value) {
        this.taskExecutor().execute(new SetUserPropertyTask(this, origin, name, value, timestamp));
    }

    /**
     * An empty id is rejected while null is accepted. The user store update is queued before the
     * _id property, and the store is cleared only when updateUserId reports a change.
     */
    public final void setUserId(String userId, long timestamp) {
        if(userId != null && TextUtils.isEmpty(userId)) {
            this.measurement.logger().severe().log("User ID must be non-empty or null");
            return;
        }

        this.taskExecutor().execute(() -> {
            if(this.userStore().updateUserId(userId)) {
                this.userStore().clear();
            }
        });
        // _id takes the internal-name path, so the public naming rules do not apply.
        this.setUserPropertyInternal(null, "_id", userId, true, timestamp);
    }

    /**
     * An override on the measurement object wins. Otherwise the id is read as a string resource
     * through ResourceReader from the resource package; an IllegalStateException there is logged
     * and turned into null.
     */
    public final String getGoogleAppId() {
        if(this.measurement.getGoogleAppIdOverride() != null) {
            return this.measurement.getGoogleAppIdOverride();
        }

        try {
            Context context = this.getContext();
            String packageName = this.measurement.getResourcePackageName();
            return new ResourceReader(context, packageName).getString("google_app_id");
        } catch (IllegalStateException exception) {
            this.measurement.logger().error().log("getGoogleAppId failed with exception", exception);
            return null;
        }
    }

    /**
     * Both session getters return null while getInfo() has no info.
     */
    public final String getSessionAppId() {
        SessionInfo info = this.measurement.getSessionInfo().getInfo();
        return info != null ? info.appInstanceId: null;
    }

    public final String getSessionId() {
        SessionInfo info = this.measurement.getSessionInfo().getInfo();
        return info != null ? info.sessionId : null;
    }

    public final void setCurrentScreen(String screen) {
        this.currentScreen.set(screen);
    }

    public final String getCurrentScreen() {
        return this.currentScreen.get();
    }

    /**
     * The test flag getters block for up to 15000 ms and return whatever executeAndWait yields,
     * cast to the flag type. Unlike the property getters, they do not refuse the worker or main
     * thread.
     */
    public final Boolean getBooleanTestFlag() {
        AtomicReference reference = new AtomicReference();
        return (Boolean)this.taskExecutor().executeAndWait(reference, 15000L, "boolean test flag value", new BooleanTestFlagTask(this, reference));
    }

    /**
     * Int variant of the same wait, filled by ResultWaiterTask.
     */
    public final Integer getIntTestFlag() {
        AtomicReference reference = new AtomicReference();
        return (Integer)this.taskExecutor().executeAndWait(reference, 15000L, "int test flag value", new ResultWaiterTask(this, reference));
    }

    /**
     * Long variant, filled by SecondaryResultWaiter.
     */
    public final Long getLongTestFlag() {
        AtomicReference reference = new AtomicReference();
        return (Long)this.taskExecutor().executeAndWait(reference, 15000L, "long test flag value", new SecondaryResultWaiter(this, reference));
    }

    /**
     * Double variant, filled by SyncResultTask.
     */
    public final Double getDoubleTestFlag() {
        AtomicReference reference = new AtomicReference();
        return (Double)this.taskExecutor().executeAndWait(reference, 15000L, "double test flag value", new SyncResultTask(this, reference));
    }

    /**
     * String variant, filled by StringTestFlagTask.
     */
    public final String getStringTestFlag() {
        AtomicReference valueCapture = new AtomicReference();
        return (String)this.taskExecutor().executeAndWait(valueCapture, 15000L, "String test flag value", new StringTestFlagTask(this, valueCapture));
    }

    /**
     * The bundle is copied on the caller thread, so later edits by the caller do not reach the
     * queued task. A null argument replaces the stored defaults with an empty bundle. Otherwise
     * each key is merged into the stored bundle, and the result is written to both preferences and
     * database.
     */
    public final void setDefaultEventParameters(Bundle settings) {
        Bundle defaultSettings = settings == null ? null : new Bundle(settings);
        this.taskExecutor().execute(() -> {
            if(defaultSettings == null) {
                this.preferences().defaultParams.setBundle(new Bundle());
            } else {
                Bundle stored = this.preferences().defaultParams.getBundle();

                String name;
                Object val;
                for(Iterator<String> keyIterator = defaultSettings.keySet().iterator(); keyIterator.hasNext(); ) {
                    name = keyIterator.next();
                    val = defaultSettings.get(name);
                    // Only String, Long, Double or null values are accepted. An Integer value, for
                    // example, is logged as an invalid type, and error 27 is also reported when
                    // isReservedParam holds for it.
                    if(val != null && !(val instanceof String) && !(val instanceof Long) && !(val instanceof Double)) {
                        this.utils();
                        if(MeasurementUtils.isReservedParam(val)) {
                            this.utils();
                            MeasurementUtils.reportError(this.eventHandler, 27, (String)null, (String)null, 0);
                        }

                        this.logger().notice().log("Invalid default event parameter type. Name, value", name, val);
                    } else if(MeasurementUtils.isInternalName(name)) {
                        this.logger().notice().log("Invalid default event parameter name. Name", name);
                    } else if(val == null) {
                        // A null value removes that key from the stored defaults instead of
                        // setting it.
                        stored.remove(name);
                    } else if(this.utils().isValidParam("param", name, this.config().getMaxEventParams(null, false), val)) {
                        this.utils().putParam(stored, name, val);
                    }
                }

                this.utils();
                // When isTooMany holds for the configured limit, error 26 is reported and logged;
                // the stored bundle is still written afterwards.
                if(MeasurementUtils.isTooMany(stored, this.config().getMaxDefaultParams())) {
                    this.utils();
                    MeasurementUtils.reportError(this.eventHandler, 26, (String)null, (String)null, 0);
                    this.logger().notice().log("Too many default event parameters set. Discarding beyond event parameter limit");
                }

                this.preferences().defaultParams.setBundle(stored);
                this.database().setDefaultParams(stored);

            }
        });
    }

    /**
     * Registering the same handler twice logs an error and leaves the set unchanged.
     */
    public final void registerEventListener(EventHandler callback) {
        this.checkMainThread2();
        Preconditions.checkNotNull(callback);
        if(!this.eventListeners.add(callback)) {
            this.logger().severe().log("OnEventListener already registered");
        }

    }

    /**
     * Removing an unknown handler only logs.
     */
    public final void unregisterEventListener(EventHandler handler) {
        this.checkMainThread2();
        Preconditions.checkNotNull(handler);
        if(!this.eventListeners.remove(handler)) {
            this.logger().severe().log("OnEventListener had not been registered");
        }

    }

    /**
     * Installing a different interceptor requires the current one to be null, so a second
     * interceptor fails checkState. Null clears it, and setting the same instance again passes.
     */
    @WorkerThread
    public final void setEventInterceptor(UpdateListener intercept) {
        this.checkWorkerThread();
        this.checkMainThread2();
        if(intercept != null && intercept != this.eventInterceptor) {
            Preconditions.checkState(this.eventInterceptor == null, "EventInterceptor already set.");
        }

        this.eventInterceptor = intercept;
    }

    /**
     * Runs the thread check, then queues an internal event stamped with the wall clock. Consent
     * updates stay enabled, forAppUpdate and the trailing flag are true, and adOrigin is passed
     * through.
     */
    public final void logInternalEvent(String origin, String name, Bundle params, String adOrigin) {
        this.checkAnalyticsThread();
        this.queueEvent(origin, name, this.clock().currentTimeMillis(), params, false, true, true, adOrigin);
    }

    /**
     * screen_view never reaches the event queue: it goes to the screen tracker with the params and
     * time, and the origin is not used. Other events are queued with a null prevScreen and a
     * default origin of "app".
     */
    public final void logEventNoCheck(String origin, String name, Bundle origins, boolean newTimestamp, boolean disableConsentUpdate, long flexTime) {
        String resolvedOrigin = origin == null ? "app" : origin;
        Bundle params = origins == null ? new Bundle() : origins;
        if(Objects.equals(name, "screen_view")) {
            this.screenTracker().logScreen(params, flexTime);
        } else {
            // forAppUpdate is true unless consent update is disabled, an interceptor is set and
            // the name is public. For example, logEventFromCallback with an interceptor and a
            // public name passes false.
            this.queueEvent(resolvedOrigin, name, flexTime, params, disableConsentUpdate, !disableConsentUpdate || this.eventInterceptor == null || MeasurementUtils.isInternalName(name), newTimestamp, (String)null);
        }
    }

    /**
     * Worker-side logging with origins and disableConsentUpdate both true, so the public event
     * name check in logEventInternal is skipped. newTimestamp is true when no interceptor is set
     * or the name is internal.
     */
    @WorkerThread
    public final void logEvent(String origin, String name, long timestamp, Bundle origins) {
        this.checkWorkerThread();
        this.logEventInternal(origin, name, timestamp, origins, true, this.eventInterceptor == null || MeasurementUtils.isInternalName(name), true, (String)null);
    }

    /**
     * The bundle is copied with MeasurementUtils.copyBundle before queueing, so the caller may
     * reuse its own bundle.
     */
    public final void queueEvent(String name, String eventName, long time, Bundle params, boolean disableConsentUpdate, boolean forAppUpdate, boolean origin2, String prevScreen) {
        Bundle copy = MeasurementUtils.copyBundle(params);
        this.taskExecutor().execute(new EventBundleTask(this, name, eventName, time, copy, disableConsentUpdate, forAppUpdate, origin2, prevScreen));
    }

    /**
     * Worker pipeline for one event: enabled and safelist checks, a one-time reflective
     * initialize, campaign user properties, default params, the public name check and screen info.
     * The event then goes either to the interceptor or through sanitizing, session bookkeeping,
     * storage and listener callbacks. Each early return drops the event with only a log or an
     * error report.
     */
    @WorkerThread
    public final void logEventInternal(String origin, String name, long timestamp, Bundle params, boolean origins, boolean newTimestamp, boolean disableConsentUpdate, String prevScreen) {
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkNotNull(params);
        this.checkWorkerThread();
        this.checkMainThread2();
        if(!this.measurement.isEnabled()) {
            this.logger().debug().log("Event not sent since app measurement is disabled");
        } else {
            // A null safelist means no restriction; a non-null list, even an empty one, drops
            // every name not in it.
            List<String> safelistedEvents = this.userStore().getSafelistedEvents();
            if(safelistedEvents != null && !safelistedEvents.contains(name)) {
                this.logger().debug().log("Dropping non-safelisted event. event name, origin", name, origin);
            } else {
                if(!this.tagManagerInitialized) {
                    this.tagManagerInitialized = true;

                    Class tagManagerClass;
                    try {
                        // Outside the service side, the class is loaded and initialized with the
                        // context's class loader; on the service side, the single-argument
                        // Class.forName uses the caller's loader.
                        if(!this.measurement.isServiceSide()) {
                            tagManagerClass = Class.forName("com.google.android.gms.tagmanager.TagManagerService", true, this.getContext().getClassLoader());
                        } else {
                            tagManagerClass = Class.forName("com.google.android.gms.tagmanager.TagManagerService");
                        }

                        try {
                            Method initMethod = tagManagerClass.getDeclaredMethod("initialize", new Class[]{Context.class});
                            // initialize is static, so invoke gets null as its target. Any failure
                            // while invoking is logged and not retried.
                            initMethod.invoke(null, new Object[]{this.getContext()});
                        } catch (Exception invokeException) {
                            this.logger().severe().log("Failed to invoke Tag Manager\'s initialize() method", invokeException);
                        }
                    } catch (ClassNotFoundException notFoundException) {
                        this.logger().warn().log("Tag Manager is not found and thus will not be used");
                    }
                }

                // Campaign events copy gclid into _lgclid, and also into _dl_gclid when the deep
                // link flag is on, using the current time rather than the event timestamp.
                if("_cmp".equals(name)) {
                    if(params.containsKey("gclid")) {
                        this.setUserProperty("auto", "_lgclid", params.getString("gclid"), this.clock().currentTimeMillis());

                        if(this.config().isFlagEnabled(MeasurementFlags.DEEP_LINK_GCLID)){
                            this.setUserProperty("auto", "_dl_gclid", params.getString("gclid"), this.clock().currentTimeMillis());
                        }
                    }

                    // gbraid is stored under one of two names chosen by flag, never both.
                    if(ReferrerGate.isEnabled() && this.config().isFlagEnabled(MeasurementFlags.GBRAID) && params.containsKey("gbraid")) {
                        String gbraidKey;
                        if(this.config().isFlagEnabled(MeasurementFlags.DEEP_LINK_GBRAID)) {
                            gbraidKey = "_dl_gbraid";
                        } else {
                            gbraidKey = "_gbraid";
                        }

                        this.setUserProperty("auto", gbraidKey, params.getString("gbraid"), this.clock().currentTimeMillis());
                    }
                }

                // Stored default params are merged into the event only when origins is true and
                // the MeasurementUtils name test passes.
                if(origins && MeasurementUtils.isFirebaseEvent(name)) {
                    this.utils().setDefaultParams(params, this.preferences().defaultParams.getBundle());
                }

                // Public name rules apply only when consent update is not disabled and the event
                // is not _iap. The status starts at 2, becomes 13 for bad or reserved characters,
                // and reaches 0 only when the name also fits 40 characters. A 41-character name
                // with valid characters stays at 2 and is reported truncated to 40, with length
                // 41.
                if(!disableConsentUpdate && !"_iap".equals(name)) {
                    MeasurementUtils utils = this.measurement.getUtils();
                    int nameStatus = 2;
                    if(utils.isValidEventName("event", name)) {
                        if(!utils.isValidEventNameChars("event", EventNames.RESERVED, EventNames.RESERVED_EXCEPTIONS, name)) {
                            nameStatus = 13;
                        } else if(utils.isWithinLength("event", 40, name)) {
                            nameStatus = 0;
                        }
                    }

                    if(nameStatus != 0) {
                        this.logger().verboseEvent().log("Invalid public event name. Event will not be logged (FE)", this.formatter().format(name));
                        this.measurement.getUtils();
                        String truncatedName = MeasurementUtils.truncate(name, 40, true);
                        int nameLength = 0;
                        if(name != null) {
                            nameLength = name.length();
                        }

                        this.measurement.getUtils();
                        MeasurementUtils.reportError(this.eventHandler, nameStatus, "_ev", truncatedName, nameLength);
                        return;
                    }
                }

                // When session info is present, an event without _sc marks engagementSent on that
                // info before screen info is applied.
                SessionInfo sessionInfo = this.screenTracker().getSessionInfo(false);
                if(sessionInfo != null && !params.containsKey("_sc")) {
                    sessionInfo.engagementSent = true;
                }
                // Screen info is applied only when origins is true and consent update is enabled.
                boolean applyScreen = origins && !disableConsentUpdate;

                MeasurementUtils.applyScreenInfo(sessionInfo, params, applyScreen);
                boolean fromAnalyticsModule = "am".equals(origin);
                boolean internalName = MeasurementUtils.isInternalName(name);
                // The interceptor takes the event when origins is true, the name is public and the
                // origin is not "am". The event is then neither stored nor passed to listeners.
                if(origins && this.eventInterceptor != null && !internalName && !fromAnalyticsModule) {
                    this.logger().debug().log("Passing event to registered event handler (FE)", this.formatter().format(name), this.formatter().formatBundle(params));
                    Preconditions.checkNotNull(this.eventInterceptor);
                    this.eventInterceptor.intercept(origin, name, params, timestamp);
                } else if(!this.measurement.isInitialized()) {
                } else {
                    // Reached only when measurement isInitialized(); an uninitialized engine drops
                    // the event silently. This name check reports through reportErrorWithOrigin
                    // with prevScreen.
                    int eventNameStatus = this.utils().getEventNameStatus(name);
                    if(eventNameStatus != 0) {
                        this.logger().verboseEvent().log("Invalid event name. Event will not be logged (FE)", this.formatter().format(name));
                        this.utils();
                        String truncatedName = MeasurementUtils.truncate(name, 40, true);
                        int nameLength = 0;
                        if(name != null) {
                            nameLength = name.length();
                        }

                        this.measurement.getUtils();
                        MeasurementUtils.reportErrorWithOrigin(this.eventHandler, prevScreen, eventNameStatus, "_ev", truncatedName, nameLength);
                    } else {
                        // These four keys are passed to sanitizeEventParams as the reserved list,
                        // together with prevScreen and disableConsentUpdate.
                        List reservedParams = ListUtils.of(new String[]{"_o", "_sn", "_sc", "_si"});
                        Bundle eventParams = this.utils().sanitizeEventParams(prevScreen, name, params, reservedParams, disableConsentUpdate);
                        Preconditions.checkNotNull(eventParams);
                        // For _ae with an active screen session, the elapsed realtime since
                        // lastUpdate is added and lastUpdate is advanced. For example, lastUpdate
                        // 10000 and now 12500 add 2500, while zero or negative elapsed time adds
                        // nothing.
                        if(this.screenTracker().getSessionInfo(false) != null && "_ae".equals(name)) {
                            EngagementTimer engagementTimer = this.getTracker().engagementTimer;
                            long now = engagementTimer.host.clock().elapsedRealtime();
                            long elapsed = now - engagementTimer.lastUpdate;
                            engagementTimer.lastUpdate = now;
                            if(elapsed > 0L) {
                                this.utils().updateElapsedTime(eventParams, elapsed);
                            }
                        }

                        // A _ssr event from any origin but "auto" is stored only when its trimmed
                        // _ffr rollout differs from the stored one, with blank counting as null.
                        // For example, stored "r1" and _ffr " r1 " compare equal after trimming,
                        // so the event is dropped.
                        if(!"auto".equals(origin) && "_ssr".equals(name)) {
                            MeasurementComponent engine = this.utils();
                            String rolloutId = eventParams.getString("_ffr");
                            if(StringUtils.isBlank(rolloutId)) {
                                rolloutId = null;
                            } else if(rolloutId != null) {
                                rolloutId = rolloutId.trim();
                            }

                            boolean rolloutChanged;
                            if(Objects.equals(rolloutId, engine.preferences().sessionRollout.getString())) {
                                engine.logger().debug().log("Not logging duplicate session_start_with_rollout event");
                                rolloutChanged = false;
                            } else {
                                // The new rollout id is saved before the event is stored.
                                engine.preferences().sessionRollout.setString(rolloutId);
                                rolloutChanged = true;
                            }

                            if(!rolloutChanged) {
                                return;
                            }
                        } else if("_ae".equals(name)) {
                            String lastRollout = this.utils().preferences().sessionRollout.getString();
                            if(!TextUtils.isEmpty(lastRollout)) {
                                eventParams.putString("_ffr", lastRollout);
                            }
                        }

                        // Only one bundle is added, so the loop below stores a single event under
                        // the original name.
                        ArrayList sessions = new ArrayList();
                        sessions.add(eventParams);
                        boolean sessionActive;
                        // The session activity signal comes from the tracker or from preferences,
                        // chosen by flag.
                        if(this.config().isFlagEnabled(MeasurementFlags.TRACKER_SESSION_STATE)) {
                            sessionActive = this.getTracker().isUploadEnabled();
                        } else {
                            sessionActive = this.preferences().sessionFlag.getBoolean();
                        }
                        // All three conditions must hold: a session number above 0, a session
                        // expired at the event time, and an active session. Then _sid, _sno and
                        // _se are stored as null and the session id preference is reset to 0.
                        if(this.preferences().sessionNumber.getLong() > 0L
                            && this.preferences().isSessionExpired(timestamp) && sessionActive) {
                            this.logger().info().log("Current session is expired, remove the session number, ID, and engagement time");
                            this.setUserProperty("auto", "_sid", null, this.clock().currentTimeMillis());
                            this.setUserProperty("auto", "_sno", null, this.clock().currentTimeMillis());
                            this.setUserProperty("auto", "_se", null, this.clock().currentTimeMillis());
                            this.preferences().sessionId.setLong(0L);
                        }

                        // extend_session equal to 1 starts or extends the session at the event
                        // timestamp; a missing key reads as 0.
                        if(eventParams.getLong("extend_session", 0L) == 1L) {
                            this.logger().info().log("EXTEND_SESSION param attached: initiate a new session or extend the current active session");
                            this.measurement.getSessionManager().sessionTimer.startSession(timestamp, true);
                        }

                        // Iterates a sorted copy of the keys, so replacing values in eventParams
                        // does not touch the set being walked. Each value that toBundleArray can
                        // convert is replaced by a parcelable Bundle array.
                        ArrayList<String> keys = new ArrayList<>(eventParams.keySet());
                        Collections.sort(keys);
                        int paramCount = keys.size();

                        int paramIndex;
                        for(paramIndex = 0; paramIndex < paramCount; ++paramIndex) {
                            Object paramObj = keys.get(paramIndex);
                            String key = (String)paramObj;
                            if(key != null) {
                                this.utils();
                                Bundle[] bundles = MeasurementUtils.toBundleArray(eventParams.get(key));
                                if(bundles != null) {
                                    eventParams.putParcelableArray(key, bundles);
                                }
                            }
                        }

                        for(paramIndex = 0; paramIndex < sessions.size(); ++paramIndex) {
                            Bundle sessionParams = (Bundle)sessions.get(paramIndex);
                            String sessionName = paramIndex != 0 ? "_ep" : name;
                            // The origin is written as _o into the stored params. With
                            // newTimestamp, the bundle is then replaced by the filterBundle
                            // result.
                            sessionParams.putString("_o", (String)origin);
                            if(newTimestamp) {
                                sessionParams = this.utils().filterBundle(sessionParams, (String)null);
                            }

                            // The stored zzbf carries the name, the params wrapped in zzba, the
                            // origin and the event timestamp, and is stored with prevScreen.
                            zzbf eventToStore = new zzbf(sessionName, new zzba(sessionParams), origin, timestamp);
                            this.database().storeEvent(eventToStore, prevScreen);
                            // Listeners are skipped for origin "am". Each listener gets its own
                            // Bundle copy, so one listener's edits do not reach the next.
                            if(!fromAnalyticsModule) {
                                Iterator eventListener = this.eventListeners.iterator();

                                while(eventListener.hasNext()) {
                                    EventHandler listener = (EventHandler)eventListener.next();
                                    listener.onEvent((origin), name, new Bundle(sessionParams), timestamp);
                                }
                            }
                        }

                        // After _ae is stored, engagement time is reset at the current elapsed
                        // realtime.
                        if(this.screenTracker().getSessionInfo(false) != null && "_ae".equals(name)) {
                            this.getTracker().resetEngagementTime(true, true, this.clock().elapsedRealtime());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads TCF values from shared preferences and continues only when updateTcf accepts them as a
     * change. It then applies the derived consent with source -30 and logs a _tcf event carrying
     * the consent details.
     */
    @WorkerThread
    public final void handleTcfUpdate() {
        this.checkWorkerThread();
        this.logger().debug().log("Handle tcf update.");
        TcfData tcfData = TcfData.fromPreferences(this.preferences().getSharedPreferences());
        this.logger().info().log("Tcf preferences read", tcfData);
        if(this.preferences().updateTcf(tcfData)) {
            Bundle consentBundle = tcfData.toConsentBundle();
            this.logger().info().log("Consent generated from Tcf", consentBundle);
            // Compared by reference with Bundle.EMPTY, so only that exact instance skips the
            // consent update.
            if(consentBundle != Bundle.EMPTY) {
                this.setConsentFromBundle(consentBundle, -30, this.clock().currentTimeMillis());
            }

            Bundle eventParams = new Bundle();
            eventParams.putString("_tcfd", tcfData.getConsentDetails());
            this.logAppEvent("auto", "_tcf", eventParams);
        }
    }

    /**
     * Replays the stored ad personalization choice as _npa, then either starts measurement for the
     * first time or asks the database to refresh state.
     */
    @WorkerThread
    public final void recordAppLaunch() {
        this.checkWorkerThread();
        String adPersonalization = this.preferences().adPersonalization.getString();
        // A null preference leaves _npa untouched; "unset" stores null, "true" stores 1, and any
        // other value stores 0.
        if(adPersonalization != null) {
            if("unset".equals(adPersonalization)) {
                this.setUserProperty("app", "_npa", null, this.clock().currentTimeMillis());
            } else {
                this.setUserProperty("app", "_npa", "true".equals(adPersonalization) ? 1L : 0L, this.clock().currentTimeMillis());
            }
        }

        // Both conditions are needed for a first start. onMeasurementStart clears
        // firstLaunchPending when measurement is initialized, so a later call takes the refresh
        // branch.
        if(this.measurement.isEnabled() && this.firstLaunchPending) {
            this.logger().debug().log("Recording app launch after enabling measurement for the first time (FE)");
            this.onMeasurementStart();
            this.getTracker().engagement.reset();
            this.taskExecutor().execute(new RecordAppLaunchTask(this));
        } else {
            this.logger().debug().log("Updating Scion state (FE)");
            this.database().refreshState();
        }

    }

    /**
     * The listener and its task are created only once, but registration is repeated on every call.
     * The listener reacts only to the IABTCF_TCString key, scheduling the task 500 ms later.
     */
    @WorkerThread
    public final void registerTcfListener() {
        this.checkWorkerThread();
        this.logger().debug().log("Register tcfPrefChangeListener.");
        if(this.tcfPrefListener == null) {
            this.tcfPrefTask = new TcfPrefDelayedTask(this, this.measurement);
            this.tcfPrefListener = (sharedPreferences, key) -> {
                if("IABTCF_TCString".equals(key)) {
                    this.logger().info().log("IABTCF_TCString change picked up in listener.");
                    Preconditions.checkNotNull(this.tcfPrefTask).schedule(500L);
                }

            };
        }

        this.preferences().getSharedPreferences().registerOnSharedPreferenceChangeListener(this.tcfPrefListener);
    }

    /**
     * Unless both the gate and the keep-storage flag are on, the user store is cleared when
     * containsAny or containsBoth holds for the analytics and ad storage types between the current
     * and previous settings.
     */
    public static void updateStorageConsent(MeasurementEngine me, ConsentType current, ConsentType previous) {
        if(!ConsentStorageGate.isEnabled() || !me.config().isFlagEnabled(MeasurementFlags.KEEP_STORAGE_ON_CONSENT_CHANGE)) {
            ConsentType.StorageType[] list = new ConsentType.StorageType[]{ConsentType.StorageType.ANALYTICS_STORAGE, ConsentType.StorageType.AD_STORAGE};
            boolean clearRequired = current.containsAny(previous, list);
            boolean bothChanged = current.containsBoth(previous, ConsentType.StorageType.ANALYTICS_STORAGE, ConsentType.StorageType.AD_STORAGE);
            if(clearRequired || bothChanged) {
                me.userStore().clear();
            }
        }

    }

    /**
     * Applies consent on the worker only if it is newer than the last applied timestamp or its
     * code outranks the stored preference code, and only if preferences accept its precedence.
     * With consentTimestamp at -1, a first call at timestamp 0 passes the time test.
     */
    public static void setConsentInternal(MeasurementEngine me, ConsentType consent, long timestamp, boolean updateDefault, boolean refreshReference) {
        me.checkWorkerThread();
        me.checkMainThread2();
        ConsentType internalSettings = me.preferences().getConsentSettings();
        if(timestamp > me.consentTimestamp || !ConsentType.isHigherOrEqual(internalSettings.getCode(), consent.getCode())) {
            if(me.preferences().isHigherPrecedence(consent)) {
                me.logger().info().log("Setting storage consent. consent", consent);
                // The timestamp is recorded before the database update, so a later call with an
                // older timestamp fails the first test unless its code outranks.
                me.consentTimestamp = timestamp;
                // With the flag on and consent locked in the database, only the default is
                // updated; otherwise the full consent update runs.
                if(me.config().isFlagEnabled(MeasurementFlags.DEFAULT_CONSENT_UPDATE) && me.database().isConsentLocked()) {
                    me.database().updateConsentDefault(updateDefault);
                } else {
                    me.database().updateConsent(updateDefault);
                }

                // refreshReference installs a fresh, empty AtomicReference as the consent
                // reference.
                if(refreshReference) {
                    me.database().setConsentReference(new AtomicReference<>());
                }
            } else {
                me.logger().warn().log("Lower precedence consent source ignored, proposed source", consent.getCode());
            }
        } else {
            me.logger().warn().log("Dropped out-of-date consent setting, proposed settings", consent);
        }
    }

    /**
     * Creates the upload task on first use and schedules it in milliseconds, so 30 seconds becomes
     * 30000.
     */
    public static void scheduleUploadDelay(MeasurementEngine me, int delaySeconds) {
        if(me.uploadTimer == null) {
            me.uploadTimer = new UploadDelayTask(me, me.measurement);
        }

        me.uploadTimer.schedule(delaySeconds * 1000);
    }

    public static int getSessionState(MeasurementEngine me) {
        return me.sessionState;
    }

    public static void setSessionState(MeasurementEngine me, int state) {
        me.sessionState = state;
    }

    /**
     * Null until fetchDeferredDeepLink first creates the task.
     */
    public static DelayedTask getDeferredDeepLinkTask(MeasurementEngine me) {
        return me.deferredDeepLinkTask;
    }

    /**
     * Fetches at most five times. The stored counter is incremented on every call before the
     * check, so calls seeing 0 to 4 schedule a fetch, and the call seeing 5 marks the link as
     * retrieved for good.
     */
    @WorkerThread
    public final void fetchDeferredDeepLink() {
        this.checkWorkerThread();
        if(this.preferences().deepLinkRetrieved.getBoolean()) {
            this.logger().debug().log("Deferred Deep Link already retrieved. Not fetching again.");
        } else {
            long retries = this.preferences().deepLinkRetries.getLong();
            this.preferences().deepLinkRetries.setLong(retries + 1L);
            if(retries >= 5L) {
                this.logger().severe().log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                this.preferences().deepLinkRetrieved.setBoolean(true);
            } else {
                if(this.deferredDeepLinkTask == null) {
                    this.deferredDeepLinkTask = new DeferredDeepLinkTask(this, this.measurement);
                }

                this.deferredDeepLinkTask.schedule(0L);
            }

        }
    }

    /**
     * Static bridge to recordAppLaunch.
     */
    public static void triggerAppLaunch(MeasurementEngine me) {
        me.recordAppLaunch();
    }

    /**
     * Long.compare orders entries by o0000oO ascending, so poll returns the smallest value first.
     */
    @TargetApi(30)
    public final PriorityQueue<zzmu> getTriggerUriQueue() {
        if(this.triggerUriQueue == null) {
            this.triggerUriQueue = new PriorityQueue<>(Comparator.comparing((zzmu entry) -> entry.o0000oO, (Long first, Long second) -> Long.compare(first, second)));
        }

        return this.triggerUriQueue;
    }

    /**
     * Starts at most one registration: nothing happens when the queue is empty or
     * registeringTrigger is set. The busy flag is raised just before registerTriggerAsync is
     * called.
     */
    @TargetApi(30)
    @WorkerThread
    public final void processTriggerUris() {
        this.checkWorkerThread();
        if(!this.getTriggerUriQueue().isEmpty() && !this.registeringTrigger) {
            zzmu triggerUri = (zzmu)this.getTriggerUriQueue().poll();
            if(triggerUri == null) {
                return;
            }

            MeasurementManagerFutures measurementFutures = this.utils().getMeasurementFutures();
            if(measurementFutures == null) {
                return;
            }

            this.registeringTrigger = true;
            this.logger().info().log("Registering trigger URI", triggerUri.o0000oo);
            ListenableFuture registration = measurementFutures.registerTriggerAsync(Uri.parse(triggerUri.o0000oo));
            // A null future means no registration started, so the flag is cleared and the entry
            // goes back into the queue.
            if(registration == null) {
                this.registeringTrigger = false;
                this.getTriggerUriQueue().add(triggerUri);
                return;
            }

            // Unless skipping is flagged, the entry's o0000oO is recorded under its o0000O0 key
            // before the result arrives, and fetchTriggerUris uses that record to skip entries.
            if(!this.config().isFlagEnabled(MeasurementFlags.SKIP_TRIGGER_URI_CACHE)) {
                SparseArray<Long> registeredUris = this.preferences().getTriggerUris();
                registeredUris.put(triggerUri.o0000O0, triggerUri.o0000oO);
                this.preferences().setTriggerUris(registeredUris);
            }

            // TriggerRegistrationCallback handles the outcome; Guava's Futures.addCallback runs it
            // through CallbackExecutor.
            CallbackExecutor callbackExecutor = new CallbackExecutor(this);
            Futures.addCallback(registration, new TriggerRegistrationCallback(this, triggerUri), callbackExecutor);
        }
    }

    /**
     * Gated by gate and flag, and refused on the worker and main threads. Otherwise it waits up to
     * 5000 ms for the database query, seeded with the stored trigger URI bundle or an empty one,
     * then hands the list to the worker.
     */
    public final void fetchTriggerUris() {
        if(TriggerUriGate.isEnabled() && this.config().isFlagEnabled(MeasurementFlags.TRIGGER_URIS)) {
            if(this.taskExecutor().isWorkerThread()) {
                this.logger().error().log("Cannot get trigger URIs from analytics worker thread");
            } else if(ThreadUtils.isMainThread()) {
                this.logger().error().log("Cannot get trigger URIs from main thread");
            } else {
                this.checkMainThread2();
                this.logger().info().log("Getting trigger URIs (FE)");
                AtomicReference uriReference = new AtomicReference();
                this.taskExecutor().executeAndWait(uriReference, 5000L, "get trigger URIs", () -> {
                    Bundle lastTriggerUri = this.preferences().triggerUriBundle.getBundle();
                    if(lastTriggerUri == null) {
                        lastTriggerUri = new Bundle();
                    }

                    this.database().queryTriggerUris(uriReference, lastTriggerUri);
                });
                List triggerUris = (List)uriReference.get();
                // A timeout only logs; no task is queued.
                if(triggerUris == null) {
                    this.logger().error().log("Timed out waiting for get trigger URIs");
                } else {
                    this.taskExecutor().execute(() -> {
                        this.checkWorkerThread();
                        // On SDK levels below 30 the task does nothing; on 30 and above it queues
                        // the new entries and then starts one registration.
                        if(Build.VERSION.SDK_INT >= 30) {
                            SparseArray registeredUris = this.preferences().getTriggerUris();
                            Iterator uriIterator = triggerUris.iterator();

                            while(true) {
                                zzmu triggerUri;
                                do {
                                    if(!uriIterator.hasNext()) {
                                        this.processTriggerUris();
                                        return;
                                    }

                                    triggerUri = (zzmu)uriIterator.next();
                                    // skip URIs already registered with the same or a newer timestamp
                                } while(registeredUris.contains(triggerUri.o0000O0) && (Long)registeredUris.get(triggerUri.o0000O0) >= triggerUri.o0000oO);

                                // Reached only for entries that passed the filter: with 200 stored
                                // for a key, an entry at 250 is queued, while one at 200 or 150 is
                                // skipped.
                                this.getTriggerUriQueue().add(triggerUri);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the busy flag so the next processTriggerUris call can start another registration.
     */
    public static void clearRegisteringTrigger(MeasurementEngine me, boolean registered) {
        me.registeringTrigger = false;
    }

    /**
     * Queues SessionIdCallback with the receiver, and the caller returns at once.
     */
    public final void registerEventBridge(BundleReceiver resp) throws RemoteException {
        this.taskExecutor().execute(new SessionIdCallback(this, resp));
    }

    /**
     * Runs only when measurement is initialized: it may queue the deferred deep link fetch, loads
     * session state and clears firstLaunchPending. When the stored OS release differs from the
     * current one, it logs _ou with the old release as _po.
     */
    @WorkerThread
    public final void onMeasurementStart() {
        this.checkWorkerThread();
        this.checkMainThread2();
        if(this.measurement.isInitialized()) {
            Boolean enabled = this.config().getBooleanFlag("google_analytics_deferred_deep_link_enabled");
            boolean isEnabled;
            // Only an explicit true enables the fetch; null or false skips it.
            if(enabled != null && enabled.booleanValue()) {
                isEnabled = true;
            } else {
                isEnabled = false;
            }

            if(isEnabled) {
                this.logger().debug().log("Deferred Deep Link feature enabled.");
                this.taskExecutor().execute(() -> {
                    this.fetchDeferredDeepLink();
                });
            }

            this.database().loadSessionState();
            this.firstLaunchPending = false;
            String platformVersion = this.preferences().getReleaseVersion();
            // An empty stored release skips the comparison, so no _ou event is logged.
            if(!TextUtils.isEmpty(platformVersion)) {
                this.environmentInfo().checkInitialized();
                if(!platformVersion.equals(Build.VERSION.RELEASE)) {
                    Bundle eventParams = new Bundle();
                    eventParams.putString("_po", platformVersion);
                    this.logAppEvent("auto", "_ou", eventParams);
                }
            }

        }
    }

    /**
     * Worker-only pass-through to the database.
     */
    @WorkerThread
    public final zzal getSessionIdentity() {
        this.checkWorkerThread();
        return this.database().getSessionIdentity();
    }

    /**
     * Returns false for this engine.
     */
    @Override
    public final boolean isCollectionDisabled() {
        return false;
    }

    /**
     * Passes true as fromDataCollection, so the value is also persisted.
     */
    public static void setEnabledFromFlag(MeasurementEngine me, Boolean enabled, boolean fromDataCollection) {
        me.setMeasurementEnabled(enabled, true);
    }

    /**
     * Null until registerLifecycleCallbacks has run.
     */
    public final Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return this.lifecycleCallbacks;
    }

    /**
     * Needs an Application context, and creates the callbacks object only once. When the flag is
     * true, it unregisters and then registers the callbacks, so repeated calls leave a single
     * registration; when false, the object is only created.
     */
    public final void registerLifecycleCallbacks(boolean unregister) {
        if(this.getContext().getApplicationContext() instanceof Application) {
            Application application = (Application)this.getContext().getApplicationContext();
            if(this.lifecycleCallbacks == null) {
                this.lifecycleCallbacks = new TriggerUrisTask(this);
            }

            if(unregister) {
                application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
                application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
                this.logger().info().log("Registered activity lifecycle callback");
            }
        }

    }

    /**
     * Does nothing when the callbacks were never created or the context is not an Application.
     */
    public final void unregisterLifecycleCallbacks() {
        if(this.getContext().getApplicationContext() instanceof Application && this.lifecycleCallbacks != null) {
            ((Application)this.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }

    }
}
