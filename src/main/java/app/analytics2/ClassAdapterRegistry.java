package app.analytics2;

/**
 * Interface for providing access to a registry of class-specific adapters.
 */
public interface ClassAdapterRegistry {
    /**
     * Returns an {@link Adapter} for the given class.
     *
     * @param clazz The class for which to retrieve an adapter.
     * @return The adapter for the class.
     */
    Adapter getAdapter(Class<?> clazz);

    /**
     * Checks if an adapter exists for the specified class.
     *
     * @param clazz The class to test for an adapter's existence.
     * @return {@code true} if an adapter exists for the class; {@code false} otherwise.
     */
    boolean hasAdapter(Class<?> clazz);
}
