/*
 * Declares two boolean queries: whether a flag is enabled and whether it is available.
 */
package app.analytics2;

public interface FeatureFlag {

    public boolean isEnabled();

    public boolean isAvailable();
}
