/*
 * Declares an empty final class with no members.
 */
package app.analytics;

public final class EmptyStub {
}
