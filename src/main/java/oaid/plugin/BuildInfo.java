package oaid.plugin;

/**
 * The configuration file of your project's. It is used to store the build variant and so on.
 */
public final class BuildInfo {

    /**
     * Compile-time constants, so code guarded by DEBUG is left out of this build.
     */
    public static final boolean DEBUG = false;
    public static final String buildType = "release";
    public static final String flavor = "vendor";
    public static final String applicationId = "io.github.v7lin.oaid_kit";
}
