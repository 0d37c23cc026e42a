/*
 * Interface with no members, usable as a type tag by implementing classes.
 */
package app.analytics2;

public interface ExtensionMarker {

}
