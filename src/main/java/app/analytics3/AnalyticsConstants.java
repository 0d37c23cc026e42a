/*
 * Declares an empty final class with no fields or methods.
 */
package app.analytics3;

public final class AnalyticsConstants {
}
