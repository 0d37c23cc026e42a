/*
 * Converts milliseconds to truncated whole seconds, e.g. 1999 gives 1; -1 stays -1.
 */
package app.util2;

public final class TimeUtils {
    public static int toSeconds(int milliseconds) {
        return milliseconds == -1 ? -1 : (milliseconds / 1000);
    }
}
