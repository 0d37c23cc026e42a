package app.api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import app.annotations.Preserved;

@Preserved
public final class RootTelemetryHolder {

    /**
     * Returns the shared instance of this class, creating it on first use.
     */
    @NonNull
    @Preserved
    public static synchronized RootTelemetryHolder getInstance() {
        // The method is synchronized on the class, so concurrent first calls create one instance.
        if (instance == null) {
            instance = new RootTelemetryHolder();
        }
        return instance;
    }

    /**
     * Returns the current root telemetry config.
     * @return The root telemetry config.
     */
    @Nullable
    @Preserved
    public RootTelemetryConfiguration getConfig() {
        return config;
    }


    /**
     * Replaces the config if the received one has a higher {@code getVersion()} value than the one
     * already held; a null config resets it to the default.
     * @param newConfig The new config to set.
     */
    @VisibleForTesting
    public final synchronized void setConfig(@Nullable RootTelemetryConfiguration newConfig) {
        // A null config resets to DEFAULT_CONFIG, discarding whatever was held.
        if (newConfig == null) {
            config = DEFAULT_CONFIG;
            return;
        }
        // Keep the current config unless the new one has a higher value.
        if (config == null || config.getVersion() < newConfig.getVersion()) {
            // Equal values keep the current config, so a repeated delivery does not replace it.
            config = newConfig;
        }
    }

    @Nullable
    public RootTelemetryConfiguration config;
    /**
     * Shared default held after a null config is received.
     */
    public static final RootTelemetryConfiguration DEFAULT_CONFIG =
            new RootTelemetryConfiguration(0, false, false, 0, 0);

    /** A singleton instance of this class */
    @Nullable
    public static RootTelemetryHolder instance;
}
