/*
 * Binds a setting name to a Long default for GservicesValue, whose get calls readValue when no
 * override is cached.
 */
package app.gservices;

import app.api.internal.Preconditions;

public final class LongValue extends GservicesValue
{

    public LongValue(String s, Long long1)
    {
        super(s, long1);
    }

    @Override
    public final Object readValue(String s)
    {
        Preconditions.checkNotNull(null);
        Long l = (Long)mDefaultValue;
        throw null;
    }
}
