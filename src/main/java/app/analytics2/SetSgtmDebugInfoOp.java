/*
 * Hands an Intent to the measurement service's setSgtmDebugInfo when the task runs, using the
 * manager given at construction.
 */
package app.analytics2;

import android.content.Intent;
import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetSgtmDebugInfoOp extends AnalyticsManager.ServiceTask {

   public final Intent intent;
   public final AnalyticsManager manager;


   public SetSgtmDebugInfoOp(AnalyticsManager manager, Intent intent) {
      // Binds this inner ServiceTask to the given manager.
      manager.super();
      this.intent = intent;
      this.manager = manager;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.manager)).setSgtmDebugInfo(this.intent);
   }
}
