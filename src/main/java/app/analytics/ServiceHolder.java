/*
 * Holds one static, mutable ThreadUtils reference, null until assigned elsewhere.
 */
package app.analytics;

public final class ServiceHolder {
    public static ThreadUtils delegate = null;
}
