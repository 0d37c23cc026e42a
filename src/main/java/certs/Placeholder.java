/*
 * Empty final class with no members or behaviour.
 */
package certs;

public final class Placeholder {
}
