/*
 * Checks that setCanShot on the flutter_screenshot_plugin channel sets FLAG_SECURE on the
 * activity's window when canShot is false and clears it when canShot is true.
 */
package screenshot.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.WindowManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.Dart;
import app.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotPluginTest {
    @Test
    public void setCanShotTogglesFlagSecureOnTheAppWindow() {
        MainActivity app = Dart.start();
        assertNull(Dart.success(Dart.call(app, "flutter_screenshot_plugin", "setCanShot", Collections.singletonMap("canShot", false))));
        // Masking with FLAG_SECURE isolates that one bit, so other window flags don't affect
        // either check.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        Dart.call(app, "flutter_screenshot_plugin", "setCanShot", Collections.singletonMap("canShot", true));
        assertEquals(0, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
