package util;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class ConfigReader {
    /** The id of the resource name of type ("id", "layout", "string", "raw" ...), 0 when none. */
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
