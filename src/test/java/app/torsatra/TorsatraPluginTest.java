/*
 * Exercises startAuth from end to end. Dart.send leaves the reply pending while the plugin starts
 * LiveDetectActivity for a result. The test builds that screen from the started intent, reads the
 * result the screen sets while being created, and hands that result back to the main activity. The
 * plugin then shows a toast and answers Dart with an error. A second round checks a cancelled
 * screen; the platform-version reply and the unknown-method reply are checked first.
 */
package app.torsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.dravelin.ivs.easy.app.LiveDetectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.main.Dart;
import app.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TorsatraPluginTest {
    @Test
    public void startAuthOpensTheLivenessScreenAndToastsItsLicenceError() {
        MainActivity app = Dart.start();
        // The expected string depends on the SDK level that Robolectric runs the test at.
        assertEquals("Android 15", Dart.success(Dart.call(app, "torsatra", "getPlatformVersion", null)));
        assertNull(Dart.call(app, "torsatra", "nothing", null));

        // send is used instead of call, so the reply holder can be read again after the result
        // comes back.
        Object[] reply = Dart.send(app, "torsatra", "startAuth", null);
        assertEquals(Dart.NO_REPLY, reply[0]);
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(LiveDetectActivity.class.getName(), started.intent.getComponent().getClassName());
        // actionList must be three characters long: two different leading characters, and '1'
        // last.
        String actions = started.intent.getStringExtra("actionList");
        assertEquals(3, actions.length());
        assertEquals('1', actions.charAt(2));
        assertNotEquals(actions.charAt(0), actions.charAt(1));

        // Only create() is run; that alone sets the result checked below.
        LiveDetectActivity screen = Robolectric.buildActivity(LiveDetectActivity.class, started.intent).create().get();
        assertNotNull(screen.faceLayerView);
        assertNotNull(screen.progressBar);
        assertNotNull(screen.remindText);
        assertNotNull(screen.toastText);
        ShadowActivity shadow = shadowOf(screen);
        Bundle result = shadow.getResultIntent().getBundleExtra("result");
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The screen ends its setup with errorCode 2 in the result bundle, and that number becomes
        // the string code Dart receives below.
        assertEquals(2, result.getInt("errorCode"));

        // Hands the screen's result to the main activity as if the system had delivered it, which
        // completes the pending reply.
        shadowOf(app).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(result.getString("errorMessage"), ShadowToast.getTextOfLatestToast());
        assertEquals("2", Dart.errorCode(reply[0]));

        reply = Dart.send(app, "torsatra", "startAuth", null);
        // RESULT_CANCELED with no data becomes the error code cancelled.
        shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("cancelled", Dart.errorCode(reply[0]));
    }
}
