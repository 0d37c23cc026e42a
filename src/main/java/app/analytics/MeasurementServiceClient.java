/*
 * Manages the worker-thread link to the measurement service. Each send or query method checks that
 * it is on the worker thread and initialized, builds app metadata, often writes the item to local
 * user-property storage, then wraps the remote call in a task for runOnService. runOnService runs
 * the task at once while a proxy is held; otherwise it queues the task, arms the retry timer and
 * binds. onServiceConnected stores the proxy, restarts the inactivity timer and flushes the queue;
 * inactivity unbinds, and a disconnect clears the proxy and rebinds. isServiceAvailable decides
 * once whether the remote service or the in-app one is used.
 */
package app.analytics;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.api.internal.Preconditions;

import app.analytics2.ServiceFlags;
import app.analytics2.BundleReceiver;

import com.google.android.gms.common.stats.ConnectionTracker;

public final class MeasurementServiceClient extends ScreenTrackerBase {
    /**
     * The bound proxy; non-null is the whole meaning of connected. onServiceConnected sets it, and
     * unbindService, onDisconnected and clearService null it.
     */
    public MeasurementServiceProxy service;
    /**
     * Tasks waiting for a connection, capped at 1000 entries by runOnService and emptied by
     * flushPendingTasks.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();
    public final Throttle throttle;
    public final MeasurementConnection connection;
    /**
     * Re-armed for 60000 ms each time a task is queued and cancelled once the queue has been
     * flushed.
     */
    public final DelayedTask retryTimer;
    /**
     * Rescheduled after each successful remote call, so the client unbinds only after a full idle
     * period with no calls.
     */
    public final DelayedTask inactivityTimer;
    /**
     * Cached decision of isServiceAvailable, null until first settled; it is volatile, and
     * getServiceAvailable reads it with no worker-thread check.
     */
    public volatile Boolean serviceAvailable;

    public MeasurementServiceClient(AppContext context) {
        super(context);
        throttle = new Throttle(context.getClock());
        connection = new MeasurementConnection(this);
        inactivityTimer = new InactivityTimer(this, context);
        retryTimer = new RetryTimer(this, context);
    }

    /**
     * Acts only when a proxy was held, so a repeated disconnect notice is ignored; otherwise it
     * clears the proxy and starts binding again at once.
     */
    public static void onDisconnected(MeasurementServiceClient client, ComponentName name) {
        client.checkWorkerThread();
        if (client.service != null) {
            client.service = null;
            client.getLogger().verbose().log("Disconnected from device MeasurementService", name);
            client.checkWorkerThread();
            client.bindToService();
        }
    }

    /**
     * Run by the inactivity timer; if the proxy is already gone there is nothing to unbind.
     */
    public static void onInactivity(MeasurementServiceClient client) {
        client.checkWorkerThread();
        if (client.isConnected()) {
            client.getLogger().verbose().log("Inactivity, disconnecting from the service");
            client.unbindService();
        }
    }

    @WorkerThread
    public final void sendConditionalProperty(zzac property) {
        Preconditions.checkNotNull(property);
        checkWorkerThread();
        checkInitialized();
        // The property is written to local storage before the task is built, and
        // storeConditionalProperty's boolean result travels with the task along with both property
        // objects.
        boolean stored = getUserProps().storeConditionalProperty(property);
        zzac propertyCopy = new zzac(property);
        zzn appMetadata = getAppMetadata(true);
        runOnService(new ConditionalPropertyRunnable(this, true, appMetadata, stored, propertyCopy, property));
    }

    @WorkerThread
    public final void sendBundle(Bundle bundle) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new DefaultParamsSender(this, appMetadata, bundle));
    }

    @WorkerThread
    public final void sendEvent(zzbf event, String origin) {
        Preconditions.checkNotNull(event);
        checkWorkerThread();
        checkInitialized();
        // As with conditional properties, the event is stored locally first and the store result
        // is passed to the upload task.
        boolean stored = getUserProps().storeEvent(event);
        zzn appMetadata = getAppMetadata(true);
        runOnService(new EventUploadTask(this, true, appMetadata, stored, event, origin));
    }

    @WorkerThread
    public final void sendUserProperty(zzno userProperty) {
        checkWorkerThread();
        checkInitialized();
        boolean stored = getUserProps().storeUserProperty(userProperty);
        zzn appMetadata = getAppMetadata(true);
        runOnService(new UserPropertySetTask(this, appMetadata, stored, userProperty));
    }

    @WorkerThread
    public final void getConditionalProperties(AtomicReference<List<zzac>> reference, String appId, String origin, String filter) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new LegacyConditionalPropertiesTask(this, reference, appId, origin, filter, appMetadata));
    }

    // Runs the task now if connected, otherwise queues it and starts binding.
    @WorkerThread
    public final void runOnService(Runnable runnable) throws IllegalStateException {
        checkWorkerThread();
        if (isConnected()) {
            runnable.run();
        } else if (pendingTasks.size() >= 1000L) {
            getLogger().error().log("Discarding data. Max runnable queue size reached");
        } else {
            pendingTasks.add(runnable);
            // Each queued task pushes the retry timer back to a fresh 60000 ms; binding is
            // attempted every time, and bindToService returns early if already connected.
            retryTimer.schedule(60000L);
            bindToService();
        }
    }

    @WorkerThread
    public final void getAppInstanceId(AtomicReference<String> reference) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new AppInstanceIdTask(this, reference, appMetadata));
    }

    @WorkerThread
    public final void getConsentSettings(AtomicReference<List<zzmu>> reference, Bundle bundle) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new ConsentSettingsTask(this, reference, appMetadata, bundle));
    }

    @WorkerThread
    public final void getUserProperties(AtomicReference<List<zzno>> reference, String appId, String origin, String filter, boolean includeAll) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new UserPropertiesFetcher(this, reference, appId, origin, filter, appMetadata, includeAll));
    }

    @WorkerThread
    public final void getUserPropertiesFiltered(AtomicReference<List<zzno>> reference, boolean includeAll) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new UserPropertiesFetchTask(this, reference, appMetadata, includeAll));
    }

    // Sends stored items in batches of 100, appending the given parcelable to the last batch.
    @WorkerThread
    public final void flushQueuedData(MeasurementServiceProxy proxy, AbstractSafeParcelable parcelable, zzn appMetadata) {
        checkWorkerThread();
        checkInitialized();
        // count starts at 100 so the first pass runs, and the loop continues only while a full
        // batch of 100 came back, up to 1001 passes. For example, 250 stored items give batches of
        // 100, 100 and 50, while exactly 200 give 100, 100 and an empty third pass.
        int count = 100;
        for (int iteration = 0; iteration < 1001 && count == 100; iteration++) {
            ArrayList items = new ArrayList();
            List<AbstractSafeParcelable> stored = getUserProps().readQueued(100);
            // A null read counts as an empty batch, which makes this the final pass.
            if (stored != null) {
                items.addAll(stored);
                count = stored.size();
            } else {
                count = 0;
            }
            // The extra parcelable joins only the first short batch, which is always the final
            // pass; if every pass up to the cap returns 100 items, it is never sent.
            if (parcelable != null && count < 100) {
                items.add(parcelable);
            }
            int size = items.size();
            int index = 0;
            while (index < size) {
                Object entry = items.get(index);
                index++;
                AbstractSafeParcelable item = (AbstractSafeParcelable) entry;
                // Items are dispatched by runtime type. A RemoteException on one item is logged
                // and the rest of the batch still goes out, and an item of any other type is
                // logged and dropped.
                if (item instanceof zzbf) {
                    try {
                        proxy.sendEvent((zzbf) item, appMetadata);
                    } catch (RemoteException e) {
                        getLogger().error().log("Failed to send event to the service", e);
                    }
                } else if (item instanceof zzno) {
                    try {
                        proxy.setUserProperty((zzno) item, appMetadata);
                    } catch (RemoteException e) {
                        getLogger().error().log("Failed to send user property to the service", e);
                    }
                } else if (item instanceof zzac) {
                    try {
                        proxy.setConditionalProperty((zzac) item, appMetadata);
                    } catch (RemoteException e) {
                        getLogger().error().log("Failed to send conditional user property to the service", e);
                    }
                } else {
                    getLogger().error().log("Discarding data. Unrecognized parcel type.");
                }
            }
        }
    }

    @WorkerThread
    public final void onServiceConnected(MeasurementServiceProxy proxy) {
        checkWorkerThread();
        Preconditions.checkNotNull(proxy);
        // Storing the proxy before the flush makes isConnected true, so queued tasks that call
        // runOnService run directly instead of queueing again.
        service = proxy;
        resetInactivityTimer();
        flushPendingTasks();
    }

    @WorkerThread
    public final void registerListener(ServiceListener listener) {
        checkWorkerThread();
        checkInitialized();
        runOnService(new RegisterListenerTask(this, listener));
    }

    @WorkerThread
    public final void fetchUserProperties(BundleReceiver callback, String origin, String filter, boolean includeAll) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new UserPropertiesQueryTask(this, origin, filter, appMetadata, includeAll, callback));
    }

    @WorkerThread
    public final void sendBundledEvent(BundleReceiver callback, zzbf event, String appId) {
        checkWorkerThread();
        checkInitialized();
        // A non-zero availability result skips the request, but the callback still gets an empty
        // byte array, so the caller is always answered.
        if (getAvailability().checkServiceAvailability(12451000) != 0) {
            getLogger().warn().log("Not bundling data. Service unavailable or out of date");
            getAvailability().deliverBytes(callback, new byte[0]);
            return;
        }
        runOnService(new EventBundleTask(this, event, appId, callback));
    }

    @WorkerThread
    public final void getCachedAppInstanceId(BundleReceiver callback) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new AppInstanceIdFetchTask(this, appMetadata, callback));
    }

    @WorkerThread
    public final void getConditionalPropertiesCallback(BundleReceiver callback, String origin, String filter) {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        runOnService(new ConditionalPropertiesTask(this, origin, filter, appMetadata, callback));
    }

    @WorkerThread
    public final void updateCollectionEnabled(boolean clearData) {
        checkWorkerThread();
        checkInitialized();
        // Local data is cleared only when clearData is set and either the ServiceFlags feature or
        // consentUpdateFlag is off; with both on, the local clear is skipped.
        if ((!ServiceFlags.isFeatureEnabled() || !getConfig().isFlagEnabled(MeasurementFlags.consentUpdateFlag)) && clearData) {
            getUserProps().clearStoredData();
        }
        // The service is told only when the remote side is unused or reports at least
        // minServiceVersion.
        if (isRemoteAtLeastDefault()) {
            zzn appMetadata = getAppMetadata(false);
            runOnService(new UpdateCollectionTask(this, appMetadata));
        }
    }

    public final Boolean getServiceAvailable() {
        return serviceAvailable;
    }

    @WorkerThread
    public final void resetAnalyticsData() {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(true);
        getUserProps().resetStoredData();
        runOnService(new ResetDataTask(this, appMetadata));
    }

    @WorkerThread
    public final void bindToService() {
        checkWorkerThread();
        checkInitialized();
        if (isConnected()) {
            return;
        }
        // When the remote service is chosen, the connection's own connect path is used. Otherwise,
        // unless the config is client-side only, the in-app AppMeasurementService is bound, but
        // only if the package manager resolves it; if it does not, an error is logged and nothing
        // is bound.
        if (isServiceAvailable()) {
            connection.connect();
        } else if (!getConfig().isClientSideOnly()) {
            List<ResolveInfo> list = getContext().getPackageManager().queryIntentServices(new Intent().setClassName(getContext(), "com.google.android.gms.measurement.AppMeasurementService"), 65536);
            boolean registered = list != null && !list.isEmpty();
            if (registered) {
                Intent intent = new Intent("com.google.android.gms.measurement.START");
                intent.setComponent(new ComponentName(getContext(), "com.google.android.gms.measurement.AppMeasurementService"));
                connection.bind(intent);
                return;
            }
            getLogger().error().log("Unable to use remote or local measurement implementation. Please register the AppMeasurementService service in the app manifest");
        }
    }

    @WorkerThread
    public final void unbindService() {
        checkWorkerThread();
        checkInitialized();
        // The connection is disconnected first, and IllegalStateException or
        // IllegalArgumentException from the unbind is ignored, so the proxy is always cleared
        // afterwards.
        connection.disconnect();
        try {
            ConnectionTracker.getInstance().unbindService(getContext(), connection);
        } catch (IllegalStateException | IllegalArgumentException e) {
        }
        service = null;
    }

    @WorkerThread
    public final void resetMeasurementData() {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(false);
        getUserProps().clearStoredData();
        runOnService(new ResetMeasurementDataTask(this, appMetadata));
    }

    @WorkerThread
    public final void sendDmaConsent() {
        checkWorkerThread();
        checkInitialized();
        // The lambda reads service when it runs, not when it is queued; if the proxy is gone by
        // then it only logs. A successful send restarts the inactivity timer.
        runOnService(() -> {
            MeasurementServiceProxy proxy = service;
            if (proxy == null) {
                getLogger().error().log("Failed to send Dma consent settings to service");
                return;
            }
            try {
                zzn appMetadata = getAppMetadata(false);
                Preconditions.checkNotNull(appMetadata);
                proxy.sendDmaConsent(appMetadata);
                resetInactivityTimer();
            } catch (RemoteException e) {
                getLogger().error().log("Failed to send Dma consent settings to the service", e);
            }
        });
    }

    @WorkerThread
    public final void sendUpdatedMetadata() {
        checkWorkerThread();
        checkInitialized();
        zzn appMetadata = getAppMetadata(true);
        runOnService(new SendMetadataTask(this, appMetadata));
    }

    @WorkerThread
    public final boolean isConnected() {
        checkWorkerThread();
        checkInitialized();
        return service != null;
    }

    @WorkerThread
    public final boolean isRemoteAtLeastDefault() {
        checkWorkerThread();
        checkInitialized();
        // When the remote service is not used, version checks pass by default; otherwise the
        // reported service version is compared with the configured minServiceVersion.
        if (!isServiceAvailable()) {
            return true;
        }
        return getAvailability().getServiceVersion() >= MeasurementFlags.minServiceVersion.get(null).intValue();
    }

    @WorkerThread
    public final boolean isRemoteAtLeast200900() {
        checkWorkerThread();
        checkInitialized();
        // Same rule as isRemoteAtLeastDefault with a fixed threshold of 200900; for example, a
        // version of 200899 fails.
        if (!isServiceAvailable()) {
            return true;
        }
        return getAvailability().getServiceVersion() >= 200900;
    }

    @WorkerThread
    public final boolean isRemoteAtLeast241200() {
        checkWorkerThread();
        checkInitialized();
        // Same rule again with a fixed threshold of 241200.
        if (!isServiceAvailable()) {
            return true;
        }
        return getAvailability().getServiceVersion() >= 241200;
    }

    // Decides once whether the remote service is used, persisting the choice when it is settled.
    @WorkerThread
    public final boolean isServiceAvailable() {
        checkWorkerThread();
        checkInitialized();
        // The decision is computed once per instance, and later calls return the cached value.
        if (serviceAvailable == null) {
            checkWorkerThread();
            checkInitialized();
            Boolean storedChoice = getPreferences().readUseService();
            boolean useService = true;
            // A stored true skips all checks and keeps useService true; a stored false or a
            // missing value leads to a fresh check.
            if (storedChoice == null || !storedChoice) {
                int state = getEventStore().getServiceMode();
                int allowed = 0;
                int available;
                // A service mode of 1 skips the availability check and counts as available, with
                // useService still true, so true is saved.
                if (state != 1) {
                    getLogger().verbose().log("Checking service availability");
                    int code = getAvailability().checkServiceAvailability(12451000);
                    // By the log messages: 0 is available and 18 is updating, both keeping the
                    // remote service and saving true. Code 1 (missing) picks the local path and
                    // saves false. Codes 3 and 9, and any unlisted code, pick the local path
                    // without saving.
                    if (code != 0) {
                        if (code != 1) {
                            if (code != 2) {
                                if (code != 3) {
                                    if (code != 9) {
                                        if (code == 18) {
                                            getLogger().warn().log("Service updating");
                                            available = 1;
                                        } else {
                                            getLogger().warn().log("Unexpected service status", code);
                                            available = 0;
                                            useService = false;
                                        }
                                    } else {
                                        getLogger().warn().log("Service invalid");
                                        available = 0;
                                        useService = false;
                                    }
                                } else {
                                    getLogger().warn().log("Service disabled");
                                    available = 0;
                                    useService = false;
                                }
                            } else {
                                getLogger().debug().log("Service container out of date");
                                // For an out-of-date service at version 17443 or higher, nothing
                                // is saved, and useService turns false only if a stored (false)
                                // choice existed. For example, with no stored choice and version
                                // 20000, the remote service is still used this session. Below
                                // 17443, the local path is chosen and saved.
                                if (getAvailability().getServiceVersion() >= 17443) {
                                    if (storedChoice != null) {
                                        useService = false;
                                    }
                                    available = 0;
                                } else {
                                    available = 1;
                                    useService = false;
                                }
                            }
                        } else {
                            getLogger().verbose().log("Service missing");
                            available = 1;
                            useService = false;
                        }
                    } else {
                        getLogger().verbose().log("Service available");
                        available = 1;
                    }
                } else {
                    available = 1;
                }
                // The choice is saved only when allowed ends non-zero. A client-side-only config
                // with useService false logs that there is no upload path and saves nothing.
                if (useService || !getConfig().isClientSideOnly()) {
                    allowed = available;
                } else {
                    getLogger().error().log("No way to upload. Consider using the full version of Analytics");
                }
                if (allowed != 0) {
                    getPreferences().writeUseService(useService);
                }
            }
            // Even an unsaved result is cached for the rest of this instance's life.
            serviceAvailable = useService;
        }
        return serviceAvailable;
    }

    @WorkerThread
    public final zzal fetchConsents() {
        checkWorkerThread();
        checkInitialized();
        MeasurementServiceProxy proxy = service;
        // Unlike runOnService, this does not queue: when there is no proxy it starts binding and
        // returns null at once, and a RemoteException also yields null.
        if (proxy == null) {
            bindToService();
            getLogger().debug().log("Failed to get consents; not connected to service yet.");
            return null;
        }
        zzn appMetadata = getAppMetadata(false);
        Preconditions.checkNotNull(appMetadata);
        try {
            zzal consents = proxy.getConsents(appMetadata);
            resetInactivityTimer();
            return consents;
        } catch (RemoteException e) {
            getLogger().error().log("Failed to get consents; remote exception", e);
            return null;
        }
    }

    @WorkerThread
    public final void sendStorageConsent(boolean clearData) {
        checkWorkerThread();
        checkInitialized();
        if ((!ServiceFlags.isFeatureEnabled() || !getConfig().isFlagEnabled(MeasurementFlags.consentUpdateFlag)) && clearData) {
            getUserProps().clearStoredData();
        }
        runOnService(() -> {
            MeasurementServiceProxy proxy = service;
            if (proxy == null) {
                getLogger().error().log("Failed to send storage consent settings to service");
                return;
            }
            try {
                zzn appMetadata = getAppMetadata(false);
                Preconditions.checkNotNull(appMetadata);
                proxy.sendStorageConsent(appMetadata);
                resetInactivityTimer();
            } catch (RemoteException e) {
                getLogger().error().log("Failed to send storage consent settings to the service", e);
            }
        });
    }

    @WorkerThread
    public final zzn getAppMetadata(boolean withDiagnostics) {
        // The logger's diagnostics state is passed only when withDiagnostics is true; otherwise
        // buildAppMetadata receives null.
        return getEventStore().buildAppMetadata(withDiagnostics ? getLogger().getDiagnosticsState() : null);
    }

    @WorkerThread
    public final void flushPendingTasks() {
        checkWorkerThread();
        getLogger().verbose().log("Processing queued up service tasks", pendingTasks.size());
        // Tasks run in queue order, and a RuntimeException from one is logged while the rest still
        // run. The list is cleared and the retry timer cancelled only after the whole pass.
        for (Runnable runnable : pendingTasks) {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                getLogger().error().log("Task exception while flushing queue", e);
            }
        }
        pendingTasks.clear();
        retryTimer.cancel();
    }

    @WorkerThread
    public final void resetInactivityTimer() {
        checkWorkerThread();
        // Restarts the throttle and reschedules the inactivity timer using the inactivityTimeout
        // flag value, which pushes back the idle unbind.
        throttle.start();
        inactivityTimer.schedule(MeasurementFlags.inactivityTimeout.get(null).longValue());
    }

    /**
     * Static pass-throughs to the client's proxy, connection, queue flush and timer reset.
     */
    public static MeasurementServiceProxy getService(MeasurementServiceClient client) {
        return client.service;
    }

    public static void clearService(MeasurementServiceClient client, MeasurementServiceProxy proxy) {
        client.service = null;
    }

    public static MeasurementConnection getConnection(MeasurementServiceClient client) {
        return client.connection;
    }

    public static void flushQueue(MeasurementServiceClient client) {
        client.flushPendingTasks();
    }

    public static void resetTimer(MeasurementServiceClient client) {
        client.resetInactivityTimer();
    }

    @Override
    public final boolean isAnalyticsUnavailable() {
        return false;
    }
}
