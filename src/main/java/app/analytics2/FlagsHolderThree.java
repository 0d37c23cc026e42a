/*
 * Gives static access to four boolean flags. Each static getter reads through the singleton
 * INSTANCE, and its get hands back the single FlagsThreeImpl held by its supplier.
 */
package app.analytics2;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class FlagsHolderThree implements Supplier
{
    public static FlagsHolderThree INSTANCE;
    /**
     * The implementation is created once per holder instance, and Suppliers.ofInstance returns
     * that same object on each get call.
     */
    public final Supplier<FlagsThree> provider = Suppliers.ofInstance(new FlagsThreeImpl());
    
    @SideEffectFree
    public static boolean isFeatureD() {
        return ((FlagsThree)INSTANCE.get()).isFeatureD();
    }
    
    @SideEffectFree
    public static boolean isFeatureE() {
        return ((FlagsThree)INSTANCE.get()).isFeatureE();
    }
    
    @SideEffectFree
    public static boolean isFeatureF() {
        return ((FlagsThree)INSTANCE.get()).isFeatureF();
    }
    
    @SideEffectFree
    public static boolean isFeatureG() {
        return ((FlagsThree)INSTANCE.get()).isFeatureG();
    }
    
    @Override
    public final Object get() {
        return (FlagsThree)this.provider.get();
    }
    
    static {
        // Runs at class initialization, before any static getter can use INSTANCE.
        FlagsHolderThree.INSTANCE = new FlagsHolderThree();
    }
}
