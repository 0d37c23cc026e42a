/*
 * Base for components that share one initialization lifecycle: the constructor registers with the
 * context, and initialize runs the subclass hook once and reports completion to the context.
 */
package app.analytics;

public abstract class BaseDatabaseHelper extends AnalyticsContextBase {
    public boolean initialized;

    public BaseDatabaseHelper(StoreContext context) {
        super(context);
        this.context.registerComponent();
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        context.onComponentInitialized();
        // The flag is set only after both calls return, so if the hook throws, the helper stays
        // uninitialized and initialize can be called again.
        initialized = true;
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final boolean isInitialized() {
        if (initialized) {
            return true;
        }
        return false;
    }

    public abstract boolean onInitialize();
}
