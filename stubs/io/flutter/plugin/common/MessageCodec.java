// Stand-in for Flutter's engine (io.flutter embedding): the messenger passes Java objects, so a
// codec only names the message format.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
