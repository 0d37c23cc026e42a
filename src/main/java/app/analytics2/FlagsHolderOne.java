/*
 * Gives static access to three boolean flags. Each static getter goes through the singleton
 * INSTANCE, whose get returns the FlagsOneImpl wrapped by Suppliers.ofInstance. That is the same
 * object on every call.
 */
package app.analytics2;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class FlagsHolderOne implements Supplier
{
    /**
     * Assigned in the static initializer. The field is not final, so reassigning it changes what
     * every static getter reads.
     */
    public static FlagsHolderOne INSTANCE;
    public final Supplier<FlagsOne> provider = Suppliers.ofInstance(new FlagsOneImpl());
    
    @SideEffectFree
    public static boolean isFeatureA() {
        return ((FlagsOne)INSTANCE.get()).isFeatureA();
    }
    
    @SideEffectFree
    public static boolean isFeatureB() {
        return ((FlagsOne)INSTANCE.get()).isFeatureB();
    }
    
    @SideEffectFree
    public static boolean isFeatureC() {
        return ((FlagsOne)INSTANCE.get()).isFeatureC();
    }
    
    @Override
    public final Object get() {
        return (FlagsOne)this.provider.get();
    }
    
    static {
        FlagsHolderOne.INSTANCE = new FlagsHolderOne();
    }
}
