// Stand-in for Flutter's engine (io.flutter embedding), which can't be had here: messages between
// Dart and the plugins travel as Java objects, not encoded bytes.
package io.flutter.plugin.common;

/** Carries messages on named channels between the Dart side and the plugins. */
public interface BinaryMessenger {
    /** Sends a message to the Dart side; callback (may be null) gets Dart's reply. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets the platform-side handler of a channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
