/*
 * Typed, lazily cached configuration flag. It reads a content provider or SharedPreferences, then
 * GServices, then an optional overrides source, and falls back to a default. initialize installs
 * one process-wide FlagContext and bumps a global generation counter. get2 re-reads sources only
 * when the flag's cached generation is behind that counter. Loader change callbacks also bump the
 * counter, so a stored change invalidates every flag's cache at once. Subclasses supply parseValue
 * to convert raw values.
 */
package app.analytics2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.google.common.base.Preconditions;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import javax.annotation.Nullable;

public abstract class PhenotypeFlag<T>
{

    public  static final Object lock = new Object();
    @Nullable
    public static volatile FlagContext initializer = null;
    public static volatile boolean initDone = false;
    public static FlagChecker exemptions;
    /**
     * Global cache version; any increment makes every flag re-read on its next get2.
     */
    public static final AtomicInteger generation = new AtomicInteger();

    static {
        new AtomicReference<>();
        exemptions = new FlagChecker(() -> true);
    }

    public volatile T cachedValue;
    public volatile int cachedGeneration;
    public        Object defaultValue;
    public final  FlagConfig  config;
    public final  String      flagName;
    public final  boolean     isCodegen;
    public volatile boolean hasValue;

    public PhenotypeFlag(FlagConfig fg, String flagName, T defaultValue, boolean isCodegen)
    {
        // -1 is below the counter's starting value of 0, so the first get2 always loads.
        cachedGeneration = -1;
        hasValue = false;
        String prefsName = fg.prefsName;
        Uri contentUri = fg.contentUri;
        // Exactly one source must be configured; neither or both throws IllegalArgumentException.
        if(prefsName == null && contentUri == null)
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        if(prefsName != null && contentUri != null)
            throw new IllegalArgumentException("Must pass one of SharedPreferences file name or ContentProvider URI");
        config = fg;
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.isCodegen = isCodegen;
        hasValue = false;
    }

    public static PhenotypeFlag createDouble(FlagConfig sp, String flagName, Double defaultValue, boolean isCodegen)
    {
        // The isCodegen argument is not forwarded. Every flag from these factories is marked
        // codegen, so get2 skips the exemption check.
        return new DoubleFlag(sp, flagName, defaultValue, true);
    }

    public static PhenotypeFlag createBoolean(FlagConfig sp, String flagName, Boolean defaultValue, boolean isCodegen)
    {
        return new BooleanFlag(sp, flagName, defaultValue, true);
    }

    public static PhenotypeFlag createLong(FlagConfig sp, String flagName, Long defaultValue, boolean isCodegen)
    {
        return new LongFlag(sp, flagName, defaultValue, true);
    }


    public static PhenotypeFlag createString(FlagConfig sp, String flagName, String defaultValue, boolean isCodegen)
    {
        return new StringFlag(sp, flagName, defaultValue, true);
    }

    public static void initialize(Context ctx_)
    {
        // Returns early when already initialized or when no context is given. The second check
        // inside the lock covers callers that raced past this one.
        if(initializer != null)
            return;
        if(ctx_ == null)
            return;
        synchronized(lock)
        {
            if(initializer != null)
                return;
            synchronized(lock)
            {
                FlagContext ctx = initializer;
                // The application context, when present, replaces the given one, so the identity
                // comparison below compares application contexts.
                Context appCtx = ctx_.getApplicationContext();
                if(appCtx != null)
                    ctx_ = appCtx;
                if(ctx == null || ctx.getContext() != ctx_)
                {
                    // Moving to a different context discards the cached provider, preference and
                    // observer instances so they are rebuilt against the new context.
                    if(ctx != null)
                    {
                        ProviderLoader.clearInstances();
                        PrefsLoader.clearInstances();
                        ObserverOwner.clearInstance();
                    }
                    Context cc = ctx_;
                    // Memoized, so the overrides source is loaded at most once per installed
                    // context, on first use.
                    Supplier<Optional<FlagOverrides>> factoryProvider = 
                            Suppliers.memoize(() -> FlagOverridesSource.Loader.load(cc));
                    ctx = new DefaultFlagContext(ctx_, factoryProvider);
                    initializer = ctx;
                    // Bumping the generation makes every flag drop values read under the previous
                    // context.
                    generation.incrementAndGet();
                }
            }
        }
    }    

    public static void invalidateCache() {
           generation.incrementAndGet();
    }

    public final T get2()
    {
      if(!isCodegen) {
      boolean flag = exemptions.isFlagEnabled(flagName);
      Preconditions.checkState(flag, "Attempt to access PhenotypeFlag not via codegen. All new PhenotypeFlags must be accessed through codegen APIs. If you believe you are seeing this error by mistake, you can add your flag to the exemption list located at //java/com/google/android/libraries/phenotype/client/lockdown/flags.textproto. Send the addition CL to ph-reviews@. See go/phenotype-android-codegen for information about generated code. See go/ph-lockdown for more information about this error.");
      }
      // Example: the counter is 3 and cachedGeneration is 2, so the flag reloads under its own
      // monitor and records 3. Later calls see 3 and return cachedValue without locking.
      int i = generation.get();
      int gen = cachedGeneration;
      if(gen < i)
      synchronized(this) {
          if(cachedGeneration < i) {
              T t;            
              FlagContext ctx = initializer;
              Optional<FlagOverrides> optProvider =  Optional.absent();
              String s = null;
              if(ctx != null) {
                 optProvider= (Optional<FlagOverrides>) ctx.getFlagProvider().get();
                 if(optProvider.isPresent()){
                     // Overrides are looked up by content URI, preferences name, suffix and flag
                     // name.
                     s = optProvider.get().lookup(config.contentUri, config.prefsName, config.suffix, flagName);
                 }
              }
              Preconditions.checkState(ctx != null, "Must call PhenotypeFlagInitializer.maybeInit() first");
              // Direct-boot-aware flags consult GServices before the provider or preferences;
              // other flags use the reverse order. Both paths fall back to the default.
              if(config.directBootAware) {
                  if((t = getFromGservices(ctx)) == null) {
                      if((t = getFromProvider(ctx)) == null) {
                          t = (T) getDefault();
                      }
                  }
              }
              else if((t = this.getFromProvider(ctx)) == null)
                  if((t = this.getFromGservices(ctx))== null)
                     t = getDefault();
              // When overrides are present they replace the value read above
              if(optProvider.isPresent())
              {
                  // When an overrides source exists but has no entry for this flag, the default
                  // replaces even a value read above.
                  if(s == null)
                      t = getDefault();
                  else 
                      t = parseValue(s);                   
              }
              // The value is stored before the generation, so an unlocked reader that sees the new
              // generation also sees its value.
              cachedValue = t;
              cachedGeneration = i;
            }
        }
          return cachedValue;
      
    }

    public abstract T parseValue(Object obj);

    public final T getDefault()
    {
        return (T)defaultValue;
    }

    @Nullable
    public final T getFromGservices(FlagContext ctx)
    {
        if(!config.skipGservicesFlag) {
            // A null condition means GServices is always consulted; otherwise the condition
            // decides for the given context.
            if(config.gservicesCondition == null || config.gservicesCondition.apply(ctx.getContext()))
            {
                ValueSupplier suppler =  ObserverOwner.getInstance(ctx.getContext());
                String v = config.skipGservicesFlag ? null : applyPrefix(config.gservicesPrefix);
                Object value = suppler.getValue(v); 
                if(value != null)
                    return parseValue(value);
        }
        }
        return null;
    }

@Nullable
public final T getFromProvider(FlagContext flags)
{
    ValueSupplier supplier = null;
    if(config.contentUri != null)
    {
        Context c = flags.getContext();
        // If ProviderChecks rejects the URI, supplier stays null and the method returns null.
        if(ProviderChecks.isValid(c, config.contentUri))
        {
            // With bypassCache, the URI is rebuilt through ConfigSource from the last path segment
            // of the configured URI rather than used directly.
            if(config.bypassCache)
            {
                ContentResolver cr = flags.getContext().getContentResolver();
                Uri cs = ConfigSource.toUri(ConfigSource.create(flags.getContext(), config.contentUri.getLastPathSegment()));
                ValueSupplier r = ProviderLoader.getInstance(cr, cs, () -> {
                    generation.incrementAndGet();
                });
                supplier = r;
            } else
            {
                ContentResolver cr = flags.getContext().getContentResolver();
                ValueSupplier r = ProviderLoader.getInstance(cr, config.contentUri, () -> {
                    generation.incrementAndGet();
                });
                supplier = r;
            }
        }
    } else
    {
        Context c = flags.getContext();
        // PrefsLoader.getInstance can return null when credential storage is unavailable, which
        // leaves supplier null.
        PrefsLoader loader =  PrefsLoader.getInstance(c, config.prefsName, () -> {
            generation.incrementAndGet();});
        supplier = loader;
    }
    if(supplier != null) {
        // Provider and preference keys are the flag name prefixed with config.suffix.
        Object value = supplier.getValue(getFullName());// config.suffix + flagName
        if(value != null)
            return parseValue(value);
    }
    return null;
}

public final String getFullName()
{
    return applyPrefix(config.suffix);
}

public final String applyPrefix(String in) {
    // An empty prefix yields just the flag name; otherwise the two are joined, so prefix "abc_"
    // and name "x" give "abc_x".
    if(in != null && in.isEmpty())
        return flagName; // no prefix
    else
        return in + flagName;
}

    /**
     * Tagged constructor for an untyped default: it casts the default and always marks the flag
     * codegen.
     */
    public PhenotypeFlag(FlagConfig fg, String flagName, Object defaultValue, boolean isCodegen, FlagTag tag)
    {
        this(fg, flagName, (T) defaultValue, true);
    }

}
