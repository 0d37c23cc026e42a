/*
 * Builds, on each call, an AppMetadataService named "internal.appMetadata" whose host is a new
 * AppMetadataHost over the held context and config id; both fields are read only when call runs.
 */
package app.analytics;

import java.util.concurrent.Callable;

import app.analytics2.AppMetadataService;

/** Creates the "internal.appMetadata" value backed by an {@link AppMetadataHost}. */
public final class AppMetadataCallable implements Callable<AppMetadataService> {
  public ResourceStore context;
  public String configId;

  public AppMetadataCallable(ResourceStore context, String configId) {
    this.context = context;
    this.configId = configId;
  }

  @Override
  public final AppMetadataService call() {
    return new AppMetadataService("internal.appMetadata",
        new AppMetadataHost(context, configId));
  }
}
