/*
 * Runnable that hands a conditionalProperty and its app metadata to the controller's engine. It
 * makes sure the engine is initialized first, then picks either the plain upload or the
 * with-trigger upload.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;

public final class DeferredPropertyUpload implements Runnable {
    public final zzac conditionalProperty;
    public final zzn appMetadata;
    public final EventController controller;

    public DeferredPropertyUpload(EventController controller, zzac conditionalProperty, zzn appMetadata) {
        this.conditionalProperty = conditionalProperty;
        this.appMetadata = appMetadata;
        this.controller = controller;
    }

    @Override
    public final void run() {
        EventController.getEngine(controller).ensureInitialized();
        // A null from o0000O0.OooO0o() selects the plain upload; any non-null value sends the
        // property down the trigger path.
        if (conditionalProperty.o0000O0.OooO0o() == null) {
            EventController.getEngine(controller).uploadConditionalProperty(conditionalProperty, appMetadata);
        } else {
            EventController.getEngine(controller).uploadConditionalPropertyWithTrigger(conditionalProperty, appMetadata);
        }
    }
}
