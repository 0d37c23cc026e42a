/*
 * Boolean flag type that turns raw stored values into Boolean. It accepts Boolean objects as they
 * are and strings that match the true or false patterns.
 */
package app.analytics2;

import android.util.Log;

import javax.annotation.Nullable;

public final class BooleanFlag extends PhenotypeFlag
{     
    @Override
    @Nullable
    public final Object parseValue(Object value) {
        if(value instanceof Boolean)
            return (Boolean)value;
        if(value instanceof String) {
            String s = (String)value;
            if(BooleanPatterns.TRUE_PATTERN.matcher(s).matches())
                return Boolean.TRUE;
            if(BooleanPatterns.FALSE_PATTERN.matcher(s).matches())
                return Boolean.FALSE;
        }
        // Any other input is logged and yields null. The provider and GServices lookups treat null
        // as no value, so the next source or the default is used.
        Log.e("PhenotypeFlag", (new StringBuilder("Invalid boolean value for ")).append(getFullName()).append(": ").append(value).toString());
        return null;
    }
    
    public BooleanFlag(FlagConfig fg,String flagName, Boolean defaultValue, boolean isCodegen)
    {
        super(fg, flagName, defaultValue, true, null);
    }

}
