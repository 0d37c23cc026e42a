// Stand-in for Flutter's engine (io.flutter embedding).
package io.flutter.embedding.engine.plugins;

/** The engine's plugins. */
public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
