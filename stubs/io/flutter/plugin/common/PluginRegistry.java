// Stand-in for Flutter's engine (io.flutter embedding).
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    /** Gets the results of activities started for a result; true when it handled one. */
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
