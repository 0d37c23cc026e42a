// Stand-in for Flutter's engine (io.flutter embedding): the messenger between the Dart side and the
// plugins. Whoever plays Dart (the start command, a test) sends with dispatchMessageFromDart and
// reads what the plugins sent in messagesToDart.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    /** Every message a plugin sent to Dart, oldest first. */
    public final List<Message> messagesToDart = new ArrayList<>();

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        messagesToDart.add(new Message(channel, message));
        if (callback != null) {
            // No Dart handler answers here.
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a message from Dart to the channel's handler; with none, the reply is empty. */
    public void dispatchMessageFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    public static final class Message {
        public final String channel;
        public final Object message;

        Message(String channel, Object message) {
            this.channel = channel;
            this.message = message;
        }
    }
}
