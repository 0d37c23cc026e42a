package app.wakelock;

/**
 * Automatic generated BuildConfig class to control build behavior at compile time.
 */
public final class BuildConfig {
    /** Whether the build type is debug or not. */
    public static final boolean DEBUG = false;
    /** Application ID. */
    public static final String APPLICATION_ID = "dev.fluttercommunity.plus.wakelock";
    /** Build type. */
    public static final String BUILD_TYPE = "release";
}
