/*
 * Looks up an object by name. The result may be null.
 */
package app.analytics2;

import androidx.annotation.Nullable;

public interface ValueSupplier {

   @Nullable
   Object getValue(String name);
}
