package app.analytics;

import android.os.Bundle;

/** Receives an event with its origin, name and parameters. */
public interface ScreenEventListener {
  void onEvent(String origin, String name, Bundle bundle);
}
