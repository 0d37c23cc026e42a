/*
 * Abstract fluent builder: each setter returns the builder so calls chain, and build produces a
 * FilePolicy.
 */
package app.analytics2;

public abstract class AccessBuilder {
    public abstract AccessBuilder setMode(AccessMode accessMode);

    public abstract AccessBuilder setCacheable(boolean z);

    public abstract FilePolicy build();

    public abstract AccessBuilder setReusable(boolean z);
}
