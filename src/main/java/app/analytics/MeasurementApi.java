/*
 * Operations a measurement backend offers. They cover event logging with or without an explicit
 * time, an internal variant, user-id changes, handler and listener registration, default event
 * params, and reads of ids, screen info, user properties and time.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    /**
     * Takes the event time from the caller, unlike logEvent.
     */
    void logEventWithTime(String origin, String name, Bundle params, long time);

    void setUserId(String id);

    void unsetUserId(String id);

    void unregisterEventHandler(EventHandler handler);

    void registerEventHandler(EventHandler handler);

    void registerUpdateListener(UpdateListener listener);

    void setDefaultEventParams(Bundle params);

    void logInternalEvent(String origin, String name, Bundle params);

    void logEvent(String origin, String name, Bundle params);

    String getGmpAppId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getAppInstanceId();

    int getMaxUserProperties(String origin);

    Object getTestFlag(int type);

    Map<String, Object> getUserProperties(String origin, String name, boolean authenticated);

    List<Bundle> getConditionalUserProperties(String origin, String name);

    long getTimeMillis();
}
