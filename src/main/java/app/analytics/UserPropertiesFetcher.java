/*
 * Runnable that fetches user properties from the bound measurement service into a shared
 * AtomicReference and then wakes the thread waiting on it. All work runs under the reference's
 * monitor. With no bound service, or on a RemoteException, it logs an error and stores an empty
 * list. Otherwise it queries by package name when one is given, or else by the AppMetadata
 * request. The finally block calls notify on every path, including the early return.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.AppMetadata;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.api.internal.Preconditions;

public final class UserPropertiesFetcher implements Runnable {
    public final boolean includeInternal;
    public final String name;
    public final String origin;
    public final String packageName;
    public final AppMetadata request;
    public final AtomicReference result;
    public final MeasurementServiceClient service;

    public UserPropertiesFetcher(MeasurementServiceClient service, AtomicReference result, String packageName, String name, String origin, AppMetadata request, boolean includeInternal) {
        this.result = result;
        this.packageName = packageName;
        this.name = name;
        this.origin = origin;
        this.request = request;
        this.includeInternal = includeInternal;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A caller waiting for the result must hold this same lock and wait on this reference for
        // the notify to reach it.
        synchronized (this.result) {
            try {
                MeasurementService boundService = MeasurementServiceClient.getBoundService(this.service);
                if (boundService == null) {
                    this.service.getLogger().getErrorLog()
                            .logFormatted("(legacy) Failed to get user properties; not connected to service",
                            AppIdFormatter.format(this.packageName), this.name, this.origin);
                    this.result.set(Collections.emptyList());
                    return;
                }
                // A null or empty package name selects the request-based call, which requires
                // request to be non-null.
                if (TextUtils.isEmpty(this.packageName)) {
                    Preconditions.checkNotNull(this.request);
                    this.result.set(boundService.getUserProperties(this.name, this.origin, this.includeInternal, this.request));
                } else {
                    this.result.set(boundService.getUserPropertiesForApp(this.packageName, this.name, this.origin, this.includeInternal));
                }
                MeasurementServiceClient.markServiceUsed(this.service);
            } catch (RemoteException e) {
                this.service.getLogger().getErrorLog()
                        .logFormatted("(legacy) Failed to get user properties; remote exception",
                        AppIdFormatter.format(this.packageName), this.name, e);
                // This gives the same empty result as the disconnected case, so the caller
                // receives a list on either failure.
                this.result.set(Collections.emptyList());
            } finally {
                // Wake up the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
