package app.analytics2;

import android.content.ContentResolver;

public final class SettingsLookup {

  /**
   * Resolved once when the class loads; later changes to the delegate are not seen here.
   */
  public static final GservicesValueLookup provider = GservicesDelegateHolder.getDelegate();

  /** Retrieves a value for the given setting, with the given default passed on. */
  public static String getStringValue(
          ContentResolver contentResolver, String name, String defaultValue) {
    return provider.getGservicesValue(contentResolver, name, defaultValue);
  }
}
