/*
 * Defines an ApiObject whose direct invocation always yields UNDEFINED. Its only behaviour is the
 * getValue method, which is registered in the constructor and built from the given ValueSource.
 */
package app.analytics2;

import java.util.List;

public final class GetValueObject extends ApiObject
{
    @Override
    public final ApiValue invoke( CallContext context, List<ApiValue> args ) {
        return ApiValue.UNDEFINED;
    }

    public GetValueObject(String name, ValueSource source ) {
        super(name);
        methods.put( "getValue", new ValueMethod(this, "getValue", source));
    }
}
