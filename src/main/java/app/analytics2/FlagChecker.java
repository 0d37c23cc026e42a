package app.analytics2;

import collect.FlagMap;
import common.Checks;

public final class FlagChecker {
    public final boolean isEnabled;

    /**
     * isEnabled is false exactly when onPreferencesChanged returns true.
     */
    public FlagChecker(ChangeListener build) {
        boolean z = true;
        Checks.requireNonNull(build, "BuildInfo must be non-null");
        if (build.onPreferencesChanged()) {
            z = false;
        }
        this.isEnabled = z;
    }

    public final boolean isFlagEnabled(String flagName) {
        Checks.requireNonNull(flagName, "flagName must not be null");
        // When not enabled, every flag reads as on. Otherwise the name must be among the map's
        // values.
        if (!this.isEnabled) {
            return true;
        }
        return ((FlagMap<String, String>) FlagHolder.flags.get()).containsValue(flagName);
    }
}
