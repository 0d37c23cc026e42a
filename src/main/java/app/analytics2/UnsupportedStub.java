/*
 * Implements Adapter so that all three methods throw NoSuchMethodError. Any call through this
 * object therefore fails at run time instead of returning a value.
 */
package app.analytics2;

public final class UnsupportedStub implements Adapter
{
    @Override
    public final NoneValue getNone() {
        throw new NoSuchMethodError();
    }
    
    @Override
    public final boolean isNone() {
        throw new NoSuchMethodError();
    }
    
    @Override
    public final NoneResult getNoneResult() {
        throw new NoSuchMethodError();
    }
}
