package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.robolectric.Robolectric;

import io.flutter.plugin.common.MethodCall;

/** Plays Dart in the tests: starts the app and sends method calls to its engine. */
public final class Dart {
    /** What call returns when the plugin sent no reply. */
    public static final Object NO_REPLY = "no reply";

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends a call and returns the reply envelope (null for notImplemented), or NO_REPLY. */
    public static Object call(MainActivity app, String channel, String method, Object args) {
        return send(app, channel, method, args)[0];
    }

    /** Sends a call and returns the holder that a later reply lands in. */
    public static Object[] send(MainActivity app, String channel, String method, Object args) {
        final Object[] reply = {NO_REPLY};
        app.getFlutterEngine().getDartExecutor().dispatchMessageFromDart(channel, new MethodCall(method, args), r -> reply[0] = r);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** The code of an error reply. */
    public static Object errorCode(Object reply) {
        assertEquals(3, ((List<?>) reply).size());
        return ((List<?>) reply).get(0);
    }

    /** The value of a success reply. */
    public static Object success(Object reply) {
        assertEquals(1, ((List<?>) reply).size());
        return ((List<?>) reply).get(0);
    }
}
