/*
 * Gate check that reports enabled only when logging is available and the logger accepts level 3.
 */
package app.analytics;

public final class FeatureGateCheck implements GateCheck {
    public final AppContext config;

    public FeatureGateCheck(ConfigProvider provider, AppContext config) {
        this.config = config;
    }

    @Override
    public final boolean isEnabled() {
        return config.isLoggingAvailable() && config.getLogger().isLoggable(3);
    }
}
