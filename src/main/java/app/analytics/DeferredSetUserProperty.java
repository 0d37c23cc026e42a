/*
 * Captures a user property name and long value so that the call to
 * EngagementTracker.setUserPropertyInternal can be posted as a Runnable and made later.
 */
package app.analytics;

public final class DeferredSetUserProperty implements Runnable {
    public final String name;
    public final long value;
    public final EngagementTracker owner;

    public DeferredSetUserProperty(EngagementTracker engagementTracker, String name, long value) {
        this.name = name;
        this.value = value;
        this.owner = engagementTracker;
    }

    @Override
    public final void run() {
        EngagementTracker.setUserPropertyInternal(this.owner, this.name, this.value);
    }
}
