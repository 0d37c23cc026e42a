/*
 * Passes a bundle callback to the service client reached through the measurement service's o0000oo
 * field, so the handling runs on whichever thread executes this runnable.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.analytics2.BundleReceiver;

/**
 * Hands the callback to the service client of the measurement service.
 */
public final class ServiceEventRunnable implements Runnable {
  public final BundleReceiver job;
  public final AppMeasurementDynamiteService service;

  public ServiceEventRunnable(
          AppMeasurementDynamiteService service,
          BundleReceiver job) {
    this.job = job;
    this.service = service;
  }

  @Override
  public final void run() {
    service.o0000oo.getServiceClient().handleCallback(job);
  }
}
