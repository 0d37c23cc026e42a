/*
 * Registers an EventInterceptorStub, fixed at construction, with the measurement service when the
 * task executes.
 */
package app.analytics2;

import android.os.RemoteException;

import app.api.internal.Preconditions;

public final class SetEventInterceptorOp extends AnalyticsManager.ServiceTask {

   public final AnalyticsManager.EventInterceptorStub interceptor;
   public final AnalyticsManager manager;


   public SetEventInterceptorOp(AnalyticsManager manager, AnalyticsManager.EventInterceptorStub interceptor) {
      // An inner-class superclass call tying the task to the given manager, whose service execute
      // looks up later.
      manager.super();
      this.interceptor = interceptor;
      this.manager = manager;
   }

   @Override
   public final void execute() throws RemoteException {
      Preconditions.checkNotNull(AnalyticsManager.getMeasurementService(this.manager)).setEventInterceptor(this.interceptor);
   }
}
