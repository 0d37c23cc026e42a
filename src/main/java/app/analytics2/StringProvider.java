/*
 * Marks a Binder interface type that adds no methods of its own.
 */
package app.analytics2;

import android.os.IInterface;

public interface StringProvider extends IInterface {}
