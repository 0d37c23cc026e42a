/*
 * Empty final class with no members or behavior.
 */
package app.analytics;

public final class ReservedStub {}
