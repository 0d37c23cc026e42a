package app.analytics2;

import android.os.Binder;

public final class IdentityRunner {

   // Runs the action; if it is denied, retries once with the caller's identity cleared.
   public static <V> V runUnrestricted(Supplier<V> action) {
      V result;
      try {
         result = action.get();
      } catch (SecurityException e) {
         // Only a SecurityException triggers the retry, and the action then runs a second time.
         long idToken = Binder.clearCallingIdentity();

         try {
            result = action.get();
         } finally {
            // Restored in finally, so a failing retry still restores the identity before
            // propagating.
            Binder.restoreCallingIdentity(idToken);
         }
      }

      return result;
   }
}
