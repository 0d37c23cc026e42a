package app.analytics3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.annotations.Preserved;

/**
 * Service interface for analytics measurement.
 */
public interface AnalyticsService {

    /**
     * Parameter object for a User Property or Conditional User Property.
     */
    @Preserved
    public class ConditionalUserProperty {

        /**
         * The time of creation.
         */
        @Preserved
        public long creationTimestamp;
        /**
         * The name of the event logged when the Conditional User Property expires.
         */
        @Nullable
        @Preserved
        public String expiredEventName;
        /**
         * The params of the event logged when the Conditional User Property times out.
         */
        @Nullable
        @Preserved
        public Bundle timedOutEventParams;
        /**
         * If true, the Conditional User Property is currently active.
         */
        @Preserved
        public boolean active;
        /**
         * The timeout of triggered events.
         */
        @Preserved
        public long triggerTimeout;
        /**
         * The app id.
         */
        @Nullable
        @Preserved
        public String appId;
        /**
         * The name of the event logged when the Conditional User Property times out.
         */
        @Nullable
        @Preserved
        public String timedOutEventName;
        /**
         * The origin of the Conditional User Property.
         */
        @NonNull
        @Preserved
        public String origin;
        /**
         * The value of the Conditional User Property.
         */
        @Nullable
        @Preserved
        public Object value;
        /**
         * The time to live.
         */
        @Preserved
        public long timeToLive;
        /**
         * The time the Conditional User Property was triggered.
         */
        @Preserved
        public long eventTimestamp;
        /**
         * The params passed along when the trigger event name is invoked.
         */
        @Nullable
        @Preserved
        public Bundle triggerEventParams;
        /**
         * The name of the User Property.
         */
        @NonNull
        @Preserved
        public String name;
        /**
         * The name of the event that will trigger setting the conditional User Property.
         */
        @Nullable
        @Preserved
        public String triggerEventName;
        /**
         * Any additional params.
         */
        @Nullable
        @Preserved
        public Bundle extras;
    }

    /**
     * A callback that receives results for a registered event handler.
     */
    @Preserved
    public interface EventCallback {

        /**
         * Handle a result.
         *
         * @param resultCode The result code.
         * @param params The accompanying {@link Bundle}, if any.
         */
        @Preserved
        void sendResult(int resultCode, @Nullable Bundle params);
    }

    /**
     * A subscription for a registered event handler.
     */
    @Preserved
    public interface Subscription {

        /**
         * Sets the interests to the Subscription.
         *
         * @param interests A {@link Set} of interests.
         */
        @Preserved
        void setInterests(@NonNull Set<String> interests);

        /**
         * Resets the subscription.
         */
        @Preserved
        void reset();

        /**
         * Unregisters the current {@link Subscription}.
         */
        @Preserved
        void unregister();
    }

    /**
     * Get the maximum number of unique user property names allowed.
     *
     * @param packageName The origin to query.
     * @return The maximum number of user properties.
     */
    @WorkerThread
    @Preserved
    int getMaxUserProperties(@Size(min = 1L) @NonNull String packageName);

    /**
     * Get the current, stored Conditional User Properties.
     *
     * @param packageName The origin to query.
     * @param namePrefix An optional prefix to filter user properties by name.
     * @return The User Properties matching the given prefix.
     */
    @NonNull
    @WorkerThread
    @Preserved
    List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String packageName,
            @Nullable @Size(min = 1L, max = 23L) String namePrefix);

    /**
     * Get the current, stored User Properties.
     *
     * @param getInternal Whether to include internal user properties.
     * @return The User Properties by name.
     */
    @NonNull
    @WorkerThread
    @Preserved
    Map<String, Object> getUserProperties(boolean getInternal);

    /**
     * Register an event handler for capture.
     *
     * @param packageName The origin of the event handler.
     * @param eventCallback The callback to send results to.
     * @return A {@link Subscription} to allow easy unsubscribing of the event handler, or null
     * if the event handler is already registered or if there is an invalid parameter.
     */
    @Nullable
    @app.markers.InternalApi
    @Preserved
    Subscription registerEventHandler(@NonNull String packageName,
            @NonNull EventCallback eventCallback);

    /**
     * Set a Conditional User Property.
     *
     * @param conditionalUserProperty The Conditional User Property to set.
     */
    @Preserved
    void registerOnMeasurementEventListener(@NonNull ConditionalUserProperty conditionalUserProperty);

    /**
     * Log an event.
     *
     * @param packageName The origin of the event.
     * @param name The name of the event.
     * @param params The parameters of event.
     */
    @Preserved
    void logEvent(@NonNull String packageName, @NonNull String name, @Nullable Bundle params);

    /**
     * Log a user property with a value.
     *
     * @param packageName The origin of the user property.
     * @param name The name of the user property.
     * @param value The value of the user property.
     */
    @Preserved
    void setUserProperty(@NonNull String packageName, @NonNull String name, @NonNull Object value);

    /**
     * Clear the Conditional User Property information.
     *
     * @param name The name of the user property.
     * @param originName An optional origin.
     * @param params The parameters to use.
     */
    @Preserved
    void clearConditionalUserProperty(@NonNull @Size(min = 1L, max = 24L) String name,
            @Nullable String originName, @Nullable Bundle params);
}
