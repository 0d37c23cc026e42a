/*
 * Binds a setting name to a String default for GservicesValue, whose get calls readValue when no
 * override is cached.
 */
package app.gservices;

import app.api.internal.Preconditions;

public final class StringValue extends GservicesValue
{

    public StringValue(String s, String s1)
    {
        super(s, s1);
    }

    @Override
    public final Object readValue(String s)
    {
        Preconditions.checkNotNull(null);
        String s1 = (String)mDefaultValue;
        throw null;
    }
}
