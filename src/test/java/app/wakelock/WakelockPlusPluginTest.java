/*
 * Talks to the wakelock plugin's pigeon channels directly over the binary messenger, sending
 * argument lists and reading back reply lists. The first test checks that toggle sets or clears
 * FLAG_KEEP_SCREEN_ON on the activity window and that isEnabled reports the flag. The second
 * detaches the activity first and expects both calls to answer with the NoActivityException error
 * code.
 */
package app.wakelock;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.Dart;
import app.main.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;

@RunWith(RobolectricTestRunner.class)
public class WakelockPlusPluginTest {
    /**
     * Channel-name prefix shared by both calls; the method name is appended to it.
     */
    private static final String API = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.";

    private static Object send(MainActivity app, String call, Object message) {
        DartExecutor dart = app.getFlutterEngine().getDartExecutor();
        // The reply is read right after dispatch with no looper idle. These tests therefore need
        // the handler to reply synchronously; a later reply would leave null.
        Object[] reply = new Object[1];
        dart.dispatchMessageFromDart(API + call, message, r -> reply[0] = r);
        return reply[0];
    }

    private static Object toggle(MainActivity app, boolean enable) {
        // The message is a list of arguments whose single argument is itself a one-element list
        // holding the flag.
        return send(app, "toggle", Collections.singletonList(Collections.singletonList(enable)));
    }

    @Test
    public void toggleSetsKeepScreenOnAndIsEnabledReportsIt() {
        MainActivity app = Dart.start();
        toggle(app, true);
        // Masking the flags compares only the keep-screen-on bit, whatever other window flags are
        // set.
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A success reply is a one-element list; here its element is the one-element list that
        // holds the enabled flag.
        assertEquals(Arrays.asList(Arrays.asList(true)), send(app, "isEnabled", null));
        toggle(app, false);
        assertEquals(0, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(Arrays.asList(Arrays.asList(false)), send(app, "isEnabled", null));
    }

    @Test
    public void withNoActivityBothCallsReplyNoActivityException() {
        MainActivity app = Dart.start();
        app.getFlutterEngine().detachFromActivity();
        // An error reply is a list whose first element is the error code.
        assertEquals("NoActivityException", ((List<?>) toggle(app, true)).get(0));
        assertEquals("NoActivityException", ((List<?>) send(app, "isEnabled", null)).get(0));
    }
}
