package app.analytics2;

import o0OOOOOo.o0ooOOo_2;

/**
 * Static facade over FlagsTwo, mixing double, long, String and boolean values.
 */
public final class FlagsHolderTwo implements o00OOO0O.o0000OO0_2
{
    public static FlagsHolderTwo INSTANCE;
    /**
     * The provider is built once per holder around a single FlagsTwoImpl.
     */
    public final o00OOO0O.o0000OO0_2<FlagsTwo> provider = o00OOO0O.o000_2.OooO0Oo(new FlagsTwoImpl());
    
    @o0ooOOo_2
    public static double getRatio() {
        return ((FlagsTwo)INSTANCE.get()).getRatio();
    }
    
    @o0ooOOo_2
    public static long getCount() {
        return ((FlagsTwo)INSTANCE.get()).getCount();
    }
    
    @o0ooOOo_2
    public static long getLimit() {
        return ((FlagsTwo)INSTANCE.get()).getLimit();
    }
    
    @o0ooOOo_2
    public static String getLabel() {
        return ((FlagsTwo)INSTANCE.get()).getLabel();
    }
    
    @o0ooOOo_2
    public static boolean isEnabled() {
        return ((FlagsTwo)INSTANCE.get()).isEnabled();
    }
    
    @Override
    public final Object get() {
        return (FlagsTwo)this.provider.get();
    }
    
    static {
        // INSTANCE is assigned during class initialization, which runs before any static accessor.
        FlagsHolderTwo.INSTANCE = new FlagsHolderTwo();
    }
}
