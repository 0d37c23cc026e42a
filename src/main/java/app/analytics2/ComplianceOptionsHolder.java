/*
 * Holds a replaceable static TaskWrapper, defaulting to an IdentityTaskWrapper, which getProvider
 * returns.
 */
package app.analytics2;

public final class ComplianceOptionsHolder {

    public static TaskWrapper provider = new IdentityTaskWrapper();

    public static TaskWrapper getProvider() {
        return provider;
    }
}
