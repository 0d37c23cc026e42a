/*
 * Callable that, each time it runs, wraps the engine's callback field as read at call time, not at
 * construction, in a new CallableTask.
 */
package app.analytics2;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public EventEngine source;

    public ResultCallable(EventEngine eventEngine) {
        this.source = eventEngine;
    }

    @Override
    public final Object call() {
        EventEngine eventEngine = this.source;
        return new CallableTask(eventEngine.callback);
    }
}
