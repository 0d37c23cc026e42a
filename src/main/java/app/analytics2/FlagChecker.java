/*
 * Decides whether a named flag is on: if onPreferencesChanged returned true at construction, every
 * flag reads as enabled, otherwise only names found among the shared flag map's values.
 */
package app.analytics2;

import collect.FlagMap;
import com.google.common.base.Preconditions;

public final class FlagChecker {
    public final boolean isEnabled;

    public FlagChecker(ChangeListener build) {
        Preconditions.checkNotNull(build, "BuildInfo must be non-null");
        this.isEnabled = !build.onPreferencesChanged();
    }

    public final boolean isFlagEnabled(String flagName) {
        Preconditions.checkNotNull(flagName, "flagName must not be null");
        if (!this.isEnabled) {
            return true;
        }
        // Matches against the map's values, not its keys.
        return ((FlagMap<String, String>) FlagHolder.flags.get()).containsValue(flagName);
    }
}
