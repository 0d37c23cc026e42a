/*
 * Runnable that tells the measurement service which screen is current. Without a proxy it logs a
 * warning and stops; a null screenInfo is sent as screen id 0 with null name and class. The
 * client's timer is reset only after a successful call; a RemoteException is logged and leaves the
 * timer as it was.
 */
package app.analytics;

import android.os.RemoteException;

/** A task reporting the current screen. */
public final class ScreenSender implements Runnable {
  public final MeasurementServiceClient client;
  public final ScreenInfo screenInfo;

  public ScreenSender(MeasurementServiceClient client, ScreenInfo screenInfo) {
    this.screenInfo = screenInfo;
    this.client = client;
  }

  @Override
  public void run() {
    MeasurementServiceProxy service = MeasurementServiceClient.getService(client);
    if (service == null) {
      client.getLogger().warn().log("Failed to send current screen to service");
      return;
    }
    try {
      if (screenInfo == null) {
        service.setCurrentScreen(0, null, null, client.getContext().getPackageName());
      } else {
        service.setCurrentScreen(
            screenInfo.screenId,
            screenInfo.screenName,
            screenInfo.screenClass,
            client.getContext().getPackageName());
      }
      MeasurementServiceClient.resetTimer(client);
    } catch (RemoteException e) {
      client.getLogger().warn().log("Failed to send current screen to the service", e);
    }
  }
}
