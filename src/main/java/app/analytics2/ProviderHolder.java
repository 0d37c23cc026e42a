/*
 * Holds one DefaultValueProvider created at class initialization. getInstance returns that same
 * object on every call, typed with a wildcard parameter.
 */
package app.analytics2;

public final class ProviderHolder
{
    public static final ValueProvider<?> instance;
    
    public static ValueProvider<?> getInstance() {
        return ProviderHolder.instance;
    }
    
    static {
        instance = new DefaultValueProvider();
    }
}
