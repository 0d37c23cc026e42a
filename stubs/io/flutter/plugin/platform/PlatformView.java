// Stand-in for Flutter's engine (io.flutter embedding).
package io.flutter.plugin.platform;

import android.view.View;

/** An Android view shown inside the Flutter UI. */
public interface PlatformView {
    View getView();

    void dispose();
}
