/*
 * Gives static access to five settings of mixed type: a ratio, a count, a limit, a label and an
 * on/off switch. Every static getter casts the result of the singleton INSTANCE's get to FlagsTwo
 * and calls the matching method.
 */
package app.analytics2;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class FlagsHolderTwo implements Supplier
{
    public static FlagsHolderTwo INSTANCE;
    /**
     * One FlagsTwoImpl is built per holder, and every get returns that same object.
     */
    public final Supplier<FlagsTwo> provider = Suppliers.ofInstance(new FlagsTwoImpl());
    
    @SideEffectFree
    public static double getRatio() {
        return ((FlagsTwo)INSTANCE.get()).getRatio();
    }
    
    @SideEffectFree
    public static long getCount() {
        return ((FlagsTwo)INSTANCE.get()).getCount();
    }
    
    @SideEffectFree
    public static long getLimit() {
        return ((FlagsTwo)INSTANCE.get()).getLimit();
    }
    
    @SideEffectFree
    public static String getLabel() {
        return ((FlagsTwo)INSTANCE.get()).getLabel();
    }
    
    @SideEffectFree
    public static boolean isEnabled() {
        return ((FlagsTwo)INSTANCE.get()).isEnabled();
    }
    
    @Override
    public final Object get() {
        return (FlagsTwo)this.provider.get();
    }
    
    static {
        // Runs when the class is first initialized, before any static getter dereferences
        // INSTANCE.
        FlagsHolderTwo.INSTANCE = new FlagsHolderTwo();
    }
}
