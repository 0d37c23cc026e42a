/*
 * Binds a setting name to an Integer default for GservicesValue, whose get calls readValue when no
 * override is cached.
 */
package app.gservices;

import app.api.internal.Preconditions;

public final class IntegerValue extends GservicesValue
{

    public IntegerValue(String s, Integer integer)
    {
        super(s, integer);
    }

    @Override
    public final Object readValue(String s)
    {
        Preconditions.checkNotNull(null);
        Integer i = (Integer)mDefaultValue;
        throw null;
    }
}
