/*
 * Produces a value of type V on demand, with no arguments.
 */
package app.analytics2;

public interface Supplier<V> {
   V get();
}
