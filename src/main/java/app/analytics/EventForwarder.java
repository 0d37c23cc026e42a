/*
 * Forwards screen events to the MeasurementEngine under the "auto" origin label.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

public final class EventForwarder implements ScreenEventListener {
    public final MeasurementEngine service;
    public EventForwarder(MeasurementEngine measurementEngine) {
        service = measurementEngine;
    }

    @Override
    public final void onEvent(String origin, String eventName, Bundle eventParams) {
        // TextUtils.isEmpty also covers null, so a null or empty origin logs at once through
        // logEventNow, while any other origin goes through logInternalEvent with that origin
        // attached.
        if (!TextUtils.isEmpty(origin)) {

            this.service.logInternalEvent("auto", eventName, eventParams, origin);

        } else {

            this.service.logEventNow("auto", eventName, eventParams);
        }
    }
}
