package app.analytics2;

import o0OOOOOo.o0ooOOo_2;

/**
 * Static facade over FlagsThree. Each accessor reads the value that the shared INSTANCE's provider
 * gives.
 */
public final class FlagsHolderThree implements o00OOO0O.o0000OO0_2
{
    public static FlagsHolderThree INSTANCE;
    /**
     * The provider is built once per holder around a single FlagsThreeImpl.
     */
    public final o00OOO0O.o0000OO0_2<FlagsThree> provider = o00OOO0O.o000_2.OooO0Oo(new FlagsThreeImpl());
    
    @o0ooOOo_2
    public static boolean isFeatureD() {
        return ((FlagsThree)INSTANCE.get()).isFeatureD();
    }
    
    @o0ooOOo_2
    public static boolean isFeatureE() {
        return ((FlagsThree)INSTANCE.get()).isFeatureE();
    }
    
    @o0ooOOo_2
    public static boolean isFeatureF() {
        return ((FlagsThree)INSTANCE.get()).isFeatureF();
    }
    
    @o0ooOOo_2
    public static boolean isFeatureG() {
        return ((FlagsThree)INSTANCE.get()).isFeatureG();
    }
    
    @Override
    public final Object get() {
        return (FlagsThree)this.provider.get();
    }
    
    static {
        // INSTANCE is assigned during class initialization, which runs before any static accessor.
        FlagsHolderThree.INSTANCE = new FlagsHolderThree();
    }
}
