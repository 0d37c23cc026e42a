/*
 * Holds compile-time constants for a release, non-debug build of this package.
 */
package location.plugin;

public final class LocationBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.location.location_plugins";
  public static final String BUILD_TYPE = "release";
}
