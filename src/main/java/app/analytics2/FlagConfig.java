/*
 * Immutable description of where flags are read: either a SharedPreferences name or a content URI,
 * plus prefixes for key names and switches for GServices, direct boot and caching. The typed
 * getters create flags bound to this configuration. skipGservices and skipPrefs return modified
 * copies and leave the original unchanged.
 */
package app.analytics2;

import android.content.Context;
import android.net.Uri;

import com.google.common.base.Function;

import javax.annotation.Nullable;

public final class FlagConfig
{
     public  final      Uri                                     contentUri;
     /**
      * When true, getFromGservices returns null without consulting any source.
      */
     public  final      boolean                                 skipGservicesFlag;
     public   final      String                                  gservicesPrefix;
     public   final      String                                  prefsName;
    public  final      String                                  suffix;
    public final      boolean                                 directBootAware;
    public   final      boolean                                 prefsSkipped;
    public   final      boolean                                 bypassCache;
     @Nullable
     public  final      Function<Context, Boolean>     gservicesCondition;


    public FlagConfig(Uri uri)
    {
        // The URI-only form leaves prefsName null and both prefixes empty. This meets the flag
        // constructor's rule that exactly one of prefsName or contentUri is set.
        this(null, uri, "", "",false, false, false, false, null);
    }

    public final PhenotypeFlag<Double> getDouble(String s, double d)
    {
        // Each call builds a new flag, and flags built by these getters always have isCodegen
        // true.
        return PhenotypeFlag.createDouble(this,s,d, true);
    }
    
    public final PhenotypeFlag<Long> getLong(String s, long l)
    {
        return PhenotypeFlag.createLong(this,s,l, true);
    }

    public final PhenotypeFlag<String> getString(String s, String s1)
    {
        return PhenotypeFlag.createString(this,s,s1, true);
    }

    public final PhenotypeFlag<Boolean> getBoolean(String s, boolean b)
    {
        return PhenotypeFlag.createBoolean(this,s,b, true);
    }

    public final FlagConfig skipGservices()
    {
        // Skipping GServices cannot be combined with a non-empty GServices prefix or with a
        // conditional skip; either combination throws IllegalStateException.
        if(!gservicesPrefix.isEmpty())
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        if(gservicesCondition != null)
            throw new IllegalStateException("Cannot skip gservices both always and conditionally");
        else
            return new FlagConfig(prefsName, contentUri, gservicesPrefix, suffix, true, directBootAware, prefsSkipped, bypassCache, gservicesCondition);
    }

    public final FlagConfig skipPrefs()
    {
        // Only prefsSkipped changes; every other field is carried over.
        return new FlagConfig(prefsName, contentUri, gservicesPrefix, suffix, skipGservicesFlag, directBootAware, true, bypassCache,  gservicesCondition);
    }

    public FlagConfig(String prefName, Uri uri, String gservicesPrefix, String suffix, 
            boolean skipGservicesFlag, boolean directBootAware, boolean prefsSkipped, 
            boolean bypassCache,  @Nullable Function<Context, Boolean> gservicesCondition)
    {

        prefsName = prefName;
        contentUri = uri;
        this.gservicesPrefix = gservicesPrefix;
        this.suffix = suffix;
        this.skipGservicesFlag = skipGservicesFlag;
        this.directBootAware = directBootAware;
        this.prefsSkipped = prefsSkipped;
        this.bypassCache = bypassCache;
        this.gservicesCondition = gservicesCondition;
    }
}
