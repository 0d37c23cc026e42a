/*
 * Shared handler that a context implementing ServiceCallbacks delegates its service and job
 * lifecycle calls to. Bind, rebind, unbind, create and destroy only log through the AppContext
 * logger; bind also returns a binder for the START action. For UPLOAD requests, start-command and
 * start-job each build a task and pass it to enqueueTask. That method runs the task through the
 * StoreContext task executor, wrapped in ExecuteAfterTask. The later callbacks, hasJob with
 * handleIntent or finishJob, happen on that executor, not on the main thread.
 */
package app.analytics;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.MainThread;

import app.api.internal.Preconditions;

/**
 * T must be both a Context, for the AppContext and StoreContext lookups, and a ServiceCallbacks,
 * for hasJob, handleIntent and finishJob.
 */
public final class ServiceDelegate<T extends Context & ServiceCallbacks> {
   public final T context;

   public ServiceDelegate(T context) {
      Preconditions.checkNotNull(context);
      this.context = context;
   }

   @MainThread
   public final void handleRebind(Intent intent) {
      if (intent == null) {
         this.getLogger().error().log( "onRebind called with null intent");
      } else {
         String action = intent.getAction();
         this.getLogger().info().log( "onRebind called. action", action);
      }
   }

   @MainThread
   public final int handleStartCommand(final Intent intent, int flags, int startId) {
         MeasurementLogger logger =
                  AppContext.getInstance(this.context, null, null).getLogger();
      if (intent == null) {
         logger.warn().log( "AppMeasurementService started with null intent");
         // 2 is Android's START_NOT_STICKY value; it is returned for null and non-null intents
         // alike.
         return 2;
      } else {
         String action = intent.getAction();
         logger.info().log( "Local AppMeasurementService called. startId, action", startId, action);
         // Only the UPLOAD action queues work; any other action is logged and then returns without
         // a task.
         if ("com.google.android.gms.measurement.UPLOAD".equals(action)) {
            this.enqueueTask(() -> {
               // The intent is handled only if the context's hasJob returns true for this startId;
               // otherwise the queued task does nothing.
               if (this.context.hasJob(startId)) {
                  logger.info().log( "Local AppMeasurementService processed last upload request. StartId", startId);
                  this.getLogger().info().log( "Completed wakeful intent.");
                  this.context.handleIntent(intent);
               }
            });
         }

         return 2;
      }
   }

   @MainThread
   public final IBinder handleBind(Intent intent) {
      if (intent == null) {
         this.getLogger().error().log( "onBind called with null intent");
         return null;
      } else {
         String action = intent.getAction();
         // Only the START action yields a binder, built over the StoreContext instance; a null
         // intent or any other action gets null.
         if ("com.google.android.gms.measurement.START".equals(action)) {
            return new MeasurementBinder(StoreContext.getInstance(this.context));
         } else {
            this.getLogger().warn().log( "onBind received unknown action", action);
            return null;
         }
      }
   }

   @MainThread
   public final void handleCreate() {
      AppContext.getInstance(this.context, null, null).getLogger().info().log( "Local AppMeasurementService is starting up");
   }

   public final void enqueueTask(Runnable task) {
      StoreContext store = StoreContext.getInstance(this.context);
      store.getTaskExecutor().execute(new ExecuteAfterTask(this, store, task));
   }

   @TargetApi(24)
   @MainThread
   public final boolean handleStartJob(final JobParameters parameters) {
         MeasurementLogger logger =
                  AppContext.getInstance(this.context, null, null).getLogger();
      // The action is read from the job's extras bundle, not from an intent.
      String action = parameters.getExtras().getString("action");
      logger.info().log( "Local AppMeasurementJobService called. action", action);
      if ("com.google.android.gms.measurement.UPLOAD".equals(action)) {
         this.enqueueTask(() -> {
            logger.info().log( "AppMeasurementJobService processed last upload request.");
            // finishJob is passed false as its second argument.
            this.context.finishJob(parameters, false);
         });
      }

      // true is returned for every action, though finishJob is reached only through the UPLOAD
      // task.
      return true;
   }

   @MainThread
   public final void handleDestroy() {
      AppContext.getInstance(this.context, null, null).getLogger().info().log( "Local AppMeasurementService is shutting down");
   }

   public final MeasurementLogger getLogger() {
      // The logger is fetched anew on each call, with null for both extra AppContext arguments.
      return AppContext.getInstance(this.context, null, null).getLogger();
   }

   @MainThread
   public final boolean handleUnbind(Intent intent) {
      if (intent == null) {
         this.getLogger().error().log( "onUnbind called with null intent");
      } else {
         String action = intent.getAction();
         this.getLogger().info().log( "onUnbind called for intent. action", action);
      }

      // true is returned for every intent, including null.
      return true;
   }
}
