/*
 * Empty class with no members; PlainUrlOpener takes it as a constructor argument.
 */
package app.analytics2;

public final class NoOpArg {
}
