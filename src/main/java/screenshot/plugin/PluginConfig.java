/*
 * Fixed build constants for the plugin: debug off, release build type, application id.
 */
package screenshot.plugin;

public final class PluginConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.flutter_screenshot_plugin";
  public static final String BUILD_TYPE = "release";
}
