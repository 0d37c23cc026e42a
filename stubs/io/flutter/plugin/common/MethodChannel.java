// Stand-in for Flutter's engine (io.flutter embedding). Replies follow the engine's envelopes:
// success is a one-element list, error a three-element list [code, message, details], and
// notImplemented an empty (null) reply.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;

/** A named channel of method calls between Dart and a plugin. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments), null);
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(Object message, final BinaryMessenger.BinaryReply reply) {
                try {
                    handler.onMethodCall((MethodCall) message, new Result() {
                        @Override
                        public void success(Object result) {
                            reply.reply(Collections.singletonList(result));
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            reply.reply(Arrays.asList(errorCode, errorMessage, errorDetails));
                        }

                        @Override
                        public void notImplemented() {
                            reply.reply(null);
                        }
                    });
                } catch (RuntimeException e) {
                    // Puts e.toString() in the message slot and null in details, unlike Flutter's
                    // engine, which uses the exception's message and adds its stack trace.
                    reply.reply(Arrays.asList("error", e.toString(), null));
                }
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
