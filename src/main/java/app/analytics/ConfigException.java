/*
 * An unchecked exception type that declares no fields, constructors or methods.
 */
package app.analytics;

public final class ConfigException extends RuntimeException {
}
