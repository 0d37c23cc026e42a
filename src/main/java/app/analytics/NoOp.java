/*
 * Empty final class with no members, state or behavior.
 */
package app.analytics;

public final class NoOp {}
