/*
 * Wraps the store's config listener in a new ServiceValue on each call, reading the field when
 * call runs rather than at construction.
 */
package app.analytics;

import java.util.concurrent.Callable;

import app.analytics2.ServiceValue;

/** Creates a {@link ServiceValue} from the store's config listener. */
public final class ServiceInfoCallable implements Callable<ServiceValue> {
  public ResourceStore context;

  public ServiceInfoCallable(ResourceStore context) {
    this.context = context;
  }

  @Override
  public final ServiceValue call() {
    return new ServiceValue(context.configListener);
  }
}
