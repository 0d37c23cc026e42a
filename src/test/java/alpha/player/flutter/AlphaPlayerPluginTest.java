/*
 * Drives the alpha player plugin through the engine's DartExecutor the way a Dart caller would. It
 * creates platform view 1, whose channel is alpha_player_plugin_1, and plays an empty temporary
 * file. It then checks the replies to the control methods, and after two seconds of main-looper
 * time it checks the single playEnd message sent back to Dart. Starting a file that does not exist
 * must add no second message.
 */
package alpha.player.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.Dart;
import app.main.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class AlphaPlayerPluginTest {
    @Test
    public void aPlatformViewPlaysAClipAndTellsDartWhenItEnds() throws Exception {
        // An empty temporary file is enough here: start only needs a path that exists, and the
        // .missing path later needs one that does not.
        File clip = Files.createTempFile("clip", ".mp4").toFile();
        MainActivity app = Dart.start();
        Map<String, Object> create = new HashMap<>();
        create.put("id", 1);
        create.put("viewType", "alpha_player_view_factory");
        // create answers with the view id, 1 here, inside a one-element success envelope that
        // Dart.success unwraps.
        assertEquals(1, Dart.success(Dart.call(app, "flutter/platform_views", "create", create)));

        Map<String, Object> start = new HashMap<>();
        start.put("filePath", clip.getPath());
        start.put("isLooping", false);
        assertEquals(true, Dart.success(Dart.call(app, "alpha_player_plugin_1", "start", start)));
        assertEquals(true, Dart.success(Dart.call(app, "alpha_player_plugin_1", "pause", null)));
        assertEquals(true, Dart.success(Dart.call(app, "alpha_player_plugin_1", "resume", null)));
        // A null envelope is how Dart.call reports notImplemented, so seek has no handler on this
        // channel.
        assertNull(Dart.call(app, "alpha_player_plugin_1", "seek", null));
        // Running two seconds of main-looper time lets the playback's posted work run, so playEnd
        // can be delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        DartExecutor dart = app.getFlutterEngine().getDartExecutor();
        // Exactly one message so far: the playEnd for this clip, whose only argument is its file
        // path.
        assertEquals(1, dart.messagesToDart.size());
        MethodCall playEnd = (MethodCall) dart.messagesToDart.get(0).message;
        assertEquals("playEnd", playEnd.method);
        assertEquals(Collections.singletonMap("filePath", clip.getPath()), playEnd.arguments);

        // A file that is not there plays nothing.
        Dart.call(app, "alpha_player_plugin_1", "start", Collections.singletonMap("filePath", clip.getPath() + ".missing"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Still one message, so the failed start produced no playEnd.
        assertEquals(1, dart.messagesToDart.size());
    }
}
