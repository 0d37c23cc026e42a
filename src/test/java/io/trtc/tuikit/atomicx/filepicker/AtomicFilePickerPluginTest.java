/*
 * Checks the file-picker plugin end to end under Robolectric. A pickFiles call on the
 * atomic_x/file_picker channel must start FilePickerBridgeActivity, and that activity must open
 * the system document picker. The test feeds the picker a result and reads back the plugin's
 * reply. Two clip URIs must come back as two maps carrying uri and name, and a cancel must come
 * back as a list whose first entry is CANCELED.
 */
package io.trtc.tuikit.atomicx.filepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.main.Dart;
import app.main.MainActivity;
import io.flutter.plugin.common.MethodCall;
import io.trtc.tuikit.atomicx.filepicker.impl.FilePickerBridgeActivity;

@RunWith(RobolectricTestRunner.class)
public class AtomicFilePickerPluginTest {
    /** Sends pickFiles, lets the system picker answer with data, and returns the reply. */
    private static Object pick(MainActivity app, int resultCode, Intent data) {
        // The callback writes into this holder; it keeps Dart.NO_REPLY if the plugin never
        // answers.
        Object[] reply = {Dart.NO_REPLY};
        app.getFlutterEngine().getDartExecutor().dispatchMessageFromDart("atomic_x/file_picker",
                new MethodCall("pickFiles", null), r -> reply[0] = r);
        // The plugin does not open the picker itself; it starts the bridge activity, taken here
        // from the application's queue of started activities.
        Intent bridge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FilePickerBridgeActivity.class.getName(), bridge.getComponent().getClassName());
        // setup() runs the bridge's creation, which must already have started the
        // ACTION_OPEN_DOCUMENT request checked next.
        Activity activity = Robolectric.buildActivity(FilePickerBridgeActivity.class, bridge).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, system.intent.getAction());
        shadowOf(activity).receiveResult(system.intent, resultCode, data);
        // Idling the main looper runs work posted by the result handling, so the reply is in
        // before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    @Test
    public void pickFilesRepliesThePickedDocumentsOrTheCancel() {
        MainActivity app = Dart.start();
        // The data carries two raw URIs only as clip data, with no getData(), so two results can
        // come only from reading the clip.
        ClipData clip = ClipData.newRawUri(null, Uri.parse("content://docs/doc/a.pdf"));
        clip.addItem(new ClipData.Item(Uri.parse("content://docs/doc/b.jpg")));
        Intent data = new Intent();
        data.setClipData(clip);

        List<?> files = (List<?>) Dart.success(pick(app, Activity.RESULT_OK, data));
        assertEquals(2, files.size());
        assertEquals("content://docs/doc/a.pdf", ((Map<?, ?>) files.get(0)).get("uri"));
        assertEquals("b.jpg", ((Map<?, ?>) files.get(1)).get("name"));

        // The same app is reused, and a cancel carries no data.
        assertEquals("CANCELED", ((List<?>) pick(app, Activity.RESULT_CANCELED, null)).get(0));
    }
}
