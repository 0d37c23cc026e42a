/*
 * Binds a setting name to a Boolean default for GservicesValue, whose get calls readValue when no
 * override is cached.
 */
package app.gservices;

import app.api.internal.Preconditions;

public final class BooleanValue extends GservicesValue
{

    public BooleanValue(String s, Boolean boolean1)
    {
        super(s, boolean1);
    }

    @Override
    public final Object readValue(String s)
    {
        Preconditions.checkNotNull(null);
        Boolean flag = (Boolean)mDefaultValue;
        throw null;
    }
}
