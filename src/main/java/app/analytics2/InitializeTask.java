/*
 * Loads the measurement service from a dynamite module, stores it on the owner and initializes it
 * with the context, version data and, when allowed, the caller's identity. performTask first saves
 * the loaded service, stops with a warning if none was obtained, and then builds its parameters
 * from the local and remote module versions. Any exception in these steps goes to the owner's
 * failure reporter instead of being thrown.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzdl;

import app.analytics.StringResources;
import app.api.internal.Preconditions;
import dynamic.ObjectWrapper;

public final class InitializeTask extends AnalyticsManager.ServiceTask {
    public final Context context;
    
    public final String origin;
    
    public final String name;
    
    /**
     * Bundle params.
     */
    public final Bundle extras;
    
    /**
     * Task owner.
     */
    public final AnalyticsManager owner;
    
    public InitializeTask(AnalyticsManager owner, String origin, String name, Context context, Bundle extras) {
        owner.super();
        this.origin = origin;
        this.name = name;
        this.context = context;
        this.extras = extras;
        this.owner = owner;
    }
    
    @Override
    public final void performTask() {
        try {
            // These stay null unless the collection check passes, and in that case the service
            // receives nulls for them.
            String logTag = null;
            String origin = null;
            String name = null;

            // Origin, name and tag are only passed on when data may be collected for them
            if (AnalyticsManager.canCollectDataFor(this.owner, this.origin, this.name)) {
                name = this.name;
                origin = this.origin;
                logTag = AnalyticsManager.getLogTag(this.owner);
            }

            Preconditions.checkNotNull(this.context);
            // The result is stored on the owner even when it is null, and only then checked.
            AnalyticsManager.setService(this.owner, this.owner.loadDynamiteService(this.context, true));
            if (AnalyticsManager.getMeasurementService(this.owner) == null) {
                Log.w(AnalyticsManager.getLogTag(this.owner), "Failed to connect to measurement client.");
                // Returning here skips the initialize call entirely.
                return;
            }

            int localVersion = DynamiteModule.getLocalVersion(this.context, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteModule.getRemoteVersion(this.context, "com.google.android.gms.measurement.dynamite");
            // Example: local 5 and remote 3 give 5 and true. Equal versions give the shared value
            // and false.
            int highestVersion = Math.max(localVersion, remoteVersion);
            boolean remoteIsLower = remoteVersion < localVersion;

            // The fixed long is passed as given, and the package name is resolved from the
            // context.
            zzdl params = new zzdl(95001L, highestVersion, remoteIsLower, logTag, origin, name, this.extras, StringResources.resolvePackageName(this.context));
            Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.owner)).initialize(ObjectWrapper.wrap(this.context), params, this.timestamp);
        } catch (Exception e) {
            // Because every Exception is caught here, performTask declares no checked exception.
            AnalyticsManager.reportFailure(this.owner, e, true, false);
        }

    }
}
