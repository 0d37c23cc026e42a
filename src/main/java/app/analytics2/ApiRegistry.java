/*
 * Maps API names to factories and builds an ApiObject on demand. registerApi fills the map and
 * getApi reads it, so a name resolves only after it has been registered.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import o00OOO0.OooO0o_2;

public final class ApiRegistry
{
    @OooO0o_2
    public Map<String, Callable<? extends ApiObject>> factories = new HashMap();
    
    // Falls back to UNDEFINED when no factory is registered under the name
    public final ApiValue getApi( String name ) {
        // The factory is called on every successful lookup, so each call returns a freshly built
        // object. Registering the same name twice replaces the earlier factory. Any exception from
        // the factory is rethrown as an IllegalStateException naming the API.
        if( factories.containsKey( name ) ) {
            Callable<? extends ApiObject> callable = factories.get( name );
            try {
                return callable.call();
            }
            catch( Exception exception ) {
                throw new IllegalStateException( "Failed to create API implementation: " + name );
            }
        }
        return ApiValue.UNDEFINED;
    }
    
    public final void registerApi( String name, Callable<? extends ApiObject> factory ) {
        factories.put( name, factory );
    }
}
