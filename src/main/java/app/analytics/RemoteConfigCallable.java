/*
 * Builds, on each call, a GetValueObject named "internal.remoteConfig" whose host is a new
 * RemoteConfigHost over the held context and config id; both fields are read only when call runs.
 */
package app.analytics;

import java.util.concurrent.Callable;

import app.analytics2.GetValueObject;

/** Creates the "internal.remoteConfig" value backed by a {@link RemoteConfigHost}. */
public final class RemoteConfigCallable implements Callable<GetValueObject> {
  public ResourceStore context;
  public String configId;

  public RemoteConfigCallable(ResourceStore context, String configId) {
    this.context = context;
    this.configId = configId;
  }

  @Override
  public final GetValueObject call() {
    return new GetValueObject("internal.remoteConfig",
        new RemoteConfigHost(context, configId));
  }
}
