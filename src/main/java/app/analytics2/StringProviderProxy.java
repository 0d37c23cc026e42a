/*
 * Binder proxy tied to a fixed interface descriptor that declares no transactions of its own.
 */
package app.analytics2;

import android.os.IBinder;

public final class StringProviderProxy extends ServiceProxy implements StringProvider {
    public StringProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
