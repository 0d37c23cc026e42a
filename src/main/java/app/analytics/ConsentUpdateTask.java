/*
 * Applies a DMA consent setting when run, if the engine's consent manager lets it take precedence.
 * It then either sends the consent to the client or turns collection off. A consent from a
 * lower-precedence source is only logged at debug level.
 */
package app.analytics;

public final class ConsentUpdateTask implements Runnable {
   public final MeasurementEngine service;
   public final ConsentSettings consent;

   public ConsentUpdateTask(MeasurementEngine service, ConsentSettings consent) {
      this.consent = consent;
      this.service = service;
   }

   public final void run() {
      if (this.service.getConsentManager().shouldApply(this.consent)) {
         this.service.getLogger().info().log( "Setting DMA consent. consent", this.consent);
         // The direct consent send needs both the DMA flag and a remote that reports at least
         // 241200; if either check fails, collection is disabled instead.
         if (this.service.getEventInterceptor().isFeatureEnabled(MeasurementFlags.DMA_FLAG) && this.service.getClient().isRemoteAtLeast241200()) {
            this.service.getClient().sendDmaConsent();
            return;
         }

         this.service.getClient().updateCollectionEnabled(false);
      } else {
         this.service
            .getLogger()
            .debug()
            .log( "Lower precedence consent source ignored, proposed source", this.consent.getSource());
      }
   }
}
