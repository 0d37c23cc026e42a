/*
 * Callable that initializes the controller's engine if needed, then returns what the data store's
 * lookupByAppId gives for the stored appId, as a plain Object.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class DeferredStringQuery implements Callable {
    public final String appId;
    public final EventController controller;

    public DeferredStringQuery(EventController controller, String appId) {
        this.appId = appId;
        this.controller = controller;
    }

    @Override
    public final Object call() throws Exception {
        EventController.getEngine(controller).ensureInitialized();
        return EventController.getEngine(controller).getDataStore().lookupByAppId(appId);
    }
}
