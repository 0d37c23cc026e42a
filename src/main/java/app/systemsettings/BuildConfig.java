package app.systemsettings;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "de.florianweinaug.system_settings";
  public static final String BUILD_TYPE = "release";
}
