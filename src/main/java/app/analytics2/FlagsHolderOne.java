package app.analytics2;

import o0OOOOOo.o0ooOOo_2;

/**
 * Static facade over FlagsOne. Each accessor reads the value that the shared INSTANCE's provider
 * gives.
 */
public final class FlagsHolderOne implements o00OOO0O.o0000OO0_2
{
    public static FlagsHolderOne INSTANCE;
    public final o00OOO0O.o0000OO0_2<FlagsOne> provider = o00OOO0O.o000_2.OooO0Oo(new FlagsOneImpl());
    
    @o0ooOOo_2
    public static boolean isFeatureA() {
        return ((FlagsOne)INSTANCE.get()).isFeatureA();
    }
    
    @o0ooOOo_2
    public static boolean isFeatureB() {
        return ((FlagsOne)INSTANCE.get()).isFeatureB();
    }
    
    @o0ooOOo_2
    public static boolean isFeatureC() {
        return ((FlagsOne)INSTANCE.get()).isFeatureC();
    }
    
    @Override
    public final Object get() {
        return (FlagsOne)this.provider.get();
    }
    
    static {
        // INSTANCE is assigned during class initialization, which runs before any static accessor.
        FlagsHolderOne.INSTANCE = new FlagsHolderOne();
    }
}
