/*
 * Declares three boolean queries about the state of one consent setting.
 */
package app.analytics2;

public interface ConsentFlag {
    public boolean isGranted();

    public boolean isDenied();

    public boolean isSupportedConsent();
}
