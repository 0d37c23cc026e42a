package app.wakelock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * The wakelock plugin's messages with Dart, in the shapes of its Pigeon interface: each call's
 * arguments are a list, a message object is the list of its fields, and a reply is [result] or
 * [code, message, details].
 */
public class Messages {
    /** Asks to turn the wakelock on or off ("ToggleMessage"). */
    public static final class Request {
        private final Boolean enable;

        public Request(Boolean enable) {
            this.enable = enable;
        }

        public Boolean isEnabled() {
            return enable;
        }
    }

    /** Tells whether the wakelock is on ("IsEnabledMessage"). */
    public static final class Result {
        private final Boolean enabled;

        public Result(Boolean enabled) {
            this.enabled = enabled;
        }

        List<Object> toList() {
            return new ArrayList<>(Arrays.asList(enabled));
        }
    }

    /** The calls Dart makes on the plugin. */
    public interface WakelockPlusApi {
        void toggle(Request msg) throws Exception;

        Result isEnabled() throws Exception;

        /** Sets the handlers of both calls on the messenger; a null api removes them. */
        static void setUp(BinaryMessenger messenger, final WakelockPlusApi api) {
            String prefix = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.";
            BasicMessageChannel<Object> toggle = new BasicMessageChannel<>(messenger, prefix + "toggle", StandardMessageCodec.INSTANCE);
            BasicMessageChannel<Object> isEnabled = new BasicMessageChannel<>(messenger, prefix + "isEnabled", StandardMessageCodec.INSTANCE);
            if (api == null) {
                toggle.setMessageHandler(null);
                isEnabled.setMessageHandler(null);
                return;
            }
            toggle.setMessageHandler((message, reply) -> {
                try {
                    List<?> msg = (List<?>) ((List<?>) message).get(0);
                    api.toggle(new Request((Boolean) msg.get(0)));
                    reply.reply(Arrays.asList((Object) null));
                } catch (Exception e) {
                    reply.reply(wrapError(e));
                }
            });
            isEnabled.setMessageHandler((message, reply) -> {
                try {
                    reply.reply(Arrays.asList((Object) api.isEnabled().toList()));
                } catch (Exception e) {
                    reply.reply(wrapError(e));
                }
            });
        }
    }

    static List<Object> wrapError(Exception e) {
        return Arrays.asList(e.getClass().getSimpleName(), e.toString(), null);
    }
}
