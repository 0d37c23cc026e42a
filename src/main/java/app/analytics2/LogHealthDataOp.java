/*
 * Sends a health log entry to the measurement service with a fixed level of 5, the message and the
 * first value.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;
import dynamic.ObjectWrapper;

public final class LogHealthDataOp extends AnalyticsManager.ServiceTask {

   public final int level;
   public final String message;
   public final Object firstValue;
   public final Object secondValue;
   public final Object thirdValue;
   public final AnalyticsManager manager;


   public LogHealthDataOp(AnalyticsManager manager, boolean flag, int requestedLevel, String message, Object first, Object second, Object third) {
      // Unlike the other tasks shown, this one passes false to the ServiceTask constructor.
      manager.super(false);
      this.level = 5;
      this.message = message;
      this.firstValue = first;
      this.secondValue = null;
      this.thirdValue = null;
      this.manager = manager;
   }

   @Override
   public final void execute() throws RemoteException {
      // Only firstValue is wrapped from a field; the second and third slots receive
      // ObjectWrapper.wrap(null).
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.manager)).logHealthData(this.level, this.message, ObjectWrapper.wrap(this.firstValue), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
   }
}
