/*
 * Static build settings exposed as compile-time constants.
 */
package alpha.player.flutter;

public final class PluginConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.alpha_player_plugin";
}
