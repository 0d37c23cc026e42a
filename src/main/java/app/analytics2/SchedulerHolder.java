/*
 * Static accessor that returns ComplianceOptionsHolder.getProvider() typed as a TaskWrapper.
 */
package app.analytics2;

public final class SchedulerHolder {
    public static TaskWrapper getScheduler() {
        return ComplianceOptionsHolder.getProvider();
    }
}
