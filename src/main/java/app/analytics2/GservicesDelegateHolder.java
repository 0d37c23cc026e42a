/*
 * Holds one process-wide GservicesValueLookup behind two static synchronized methods. getDelegate
 * installs a DefaultGservicesLookup when none is set. Any setDelegate after that throws
 * IllegalStateException, so a custom lookup must be set before the first getDelegate.
 */
package app.analytics2;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

public final class GservicesDelegateHolder {

   @GuardedBy("GservicesDelegateSupplier.class")
   @Nullable
   public static GservicesValueLookup delegate;


   public static synchronized GservicesValueLookup getDelegate() {
      if(delegate == null) {
         setDelegate(new DefaultGservicesLookup());
      }

      return delegate;
   }

   public static synchronized void setDelegate(GservicesValueLookup lookup) {
      if(delegate != null) {
         throw new IllegalStateException("init() already called");
      } else {
         delegate = lookup;
      }
   }
}
