/*
 * A content observer that, on every change notification and whatever the value of selfChange, sets
 * the changed flag of its DefaultGservicesLookup to true.
 */
package app.analytics2;

import android.database.ContentObserver;
import android.os.Handler;

public final class GservicesObserver extends ContentObserver {

   public final DefaultGservicesLookup lookup;


   public GservicesObserver(DefaultGservicesLookup lookup, Handler handler) {
      super((Handler)null);
      this.lookup = lookup;
   }

   @Override
   public final void onChange(boolean selfChange) {
      DefaultGservicesLookup.getChangedFlag(this.lookup).set(true);
   }
}
