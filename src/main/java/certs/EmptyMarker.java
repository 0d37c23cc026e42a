/*
 * Declares a final class with no members, holding no state or behavior.
 */
package certs;

public final class EmptyMarker {
}
