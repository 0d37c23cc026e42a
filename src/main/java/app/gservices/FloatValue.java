/*
 * Binds a setting name to a Float default for GservicesValue, whose get calls readValue when no
 * override is cached.
 */
package app.gservices;

import app.api.internal.Preconditions;

public final class FloatValue extends GservicesValue
{

    public FloatValue(String s, Float float1)
    {
        super(s, float1);
    }

    @Override
    public final Object readValue(String s)
    {
        Preconditions.checkNotNull(null);
        Float f = (Float)mDefaultValue;
        throw null;
    }
}
