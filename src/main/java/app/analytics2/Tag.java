/*
 * Empty marker interface with no methods; implementers declare nothing through it.
 */
package app.analytics2;

public interface Tag {
}
