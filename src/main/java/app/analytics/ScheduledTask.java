/*
 * Replays a consent update on the measurement engine. It first updates the analytics-enabled state
 * from the item. It then resets analytics data when the platform or schedule flag disallows it.
 * Finally it sets consent internally and updates storage consent using the callback item.
 */
package app.analytics;

import app.analytics2.PlatformCheck;

public final class ScheduledTask implements Runnable {
   public final MeasurementEngine service;
   public final EventRecord2 item;
   public final long delayMs;
   public final long timestamp;
   public final EventRecord2 callbackItem;
   public final boolean forceUpdate;

   public ScheduledTask(MeasurementEngine service, EventRecord2 item, long delayMs, long timestamp, boolean forceUpdate, EventRecord2 callbackItem) {
      this.item = item;
      this.delayMs = delayMs;
      this.timestamp = timestamp;
      this.forceUpdate = forceUpdate;
      this.callbackItem = callbackItem;
      this.service = service;
   }

   public final void run() {
      this.service.updateAnalyticsEnabled(this.item);
      // The reset runs only when the platform check fails or SCHEDULE_FLAG is off; when both pass,
      // the delay is never used.
      if (!PlatformCheck.isSupported() || !this.service.getEventInterceptor().isFeatureEnabled(MeasurementFlags.SCHEDULE_FLAG)) {
         this.service.resetAnalyticsData(this.delayMs, false);
      }

      // The fourth argument is always true here, while forceUpdate comes from the creator.
      MeasurementEngine.setConsentInternal(this.service, this.item, this.timestamp, true, this.forceUpdate);
      MeasurementEngine.updateStorageConsent(this.service, this.item, this.callbackItem);
   }
}
