/*
 * Generic single-method interface whose get returns a value of type V.
 */
package app.analytics;

public interface Supplier<V> {
    V get();
}
