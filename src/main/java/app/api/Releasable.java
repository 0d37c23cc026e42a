/*
 * Declares a single release hook that result types can implement.
 */
package app.api;

public abstract interface Releasable
{
    public abstract void release();
}
