/*
 * String flag type: string values pass through unchanged, and anything else parses to null, which
 * lookups treat as absent.
 */
package app.analytics2;

import javax.annotation.Nullable;

public final class StringFlag extends PhenotypeFlag
{
    @Override
    @Nullable
    public final Object parseValue(Object value) {
           if(value instanceof String)
               return (String)value;
           else
               return null;
        }
    
    public StringFlag(FlagConfig fg,String flagName, String defaultValue, boolean isCodegen)
    {
            super(fg, flagName, defaultValue, true, null);
    }
}
