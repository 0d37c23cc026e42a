// Stand-in for Flutter's engine (io.flutter embedding).
package io.flutter.embedding.engine.plugins.activity;

/** A plugin that is told when the engine's activity attaches and detaches. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
