/*
 * Holds one DefaultFallback, created when the class initializes and returned to every getInstance
 * caller.
 */
package app.analytics2;

public final class FallbackHolder
{
    public static final Fallback instance;
    
    public static Fallback getInstance() {
        return FallbackHolder.instance;
    }
    
    static {
        instance = new DefaultFallback();
    }
}
