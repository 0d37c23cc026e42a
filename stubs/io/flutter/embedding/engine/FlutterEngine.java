// Stand-in for Flutter's engine (io.flutter embedding): keeps the plugins, attaches them to the
// engine and to the activity, hands activity results to their listeners and creates platform views
// on the "flutter/platform_views" channel, as the engine does for Dart.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine implements PluginRegistry, PlatformViewRegistry {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final Map<String, PlatformViewFactory> viewFactories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private final List<io.flutter.plugin.common.PluginRegistry.ActivityResultListener> resultListeners = new ArrayList<>();
    private Activity activity;
    private ActivityPluginBinding activityBinding;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(this.context, dartExecutor, this);
        dartExecutor.setMessageHandler("flutter/platform_views", new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
                MethodCall call = (MethodCall) message;
                Integer id = call.argument("id");
                if ("create".equals(call.method)) {
                    createView(call.<String>argument("viewType"), id, call.argument("params"));
                    reply.reply(Collections.singletonList(id));
                } else if ("dispose".equals(call.method) && views.containsKey(id)) {
                    views.remove(id).dispose();
                    reply.reply(Collections.singletonList(null));
                } else {
                    reply.reply(null);
                }
            }
        });
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /**
     * Returns the engine itself as the registry, where Flutter's engine hands out a separate
     * registry object.
     */
    public PluginRegistry getPlugins() {
        return this;
    }

    @Override
    public void add(FlutterPlugin plugin) {
        // Adds the same plugin again without a check and attaches it a second time, unlike
        // Flutter's engine, which logs a warning and skips a plugin whose class is already
        // registered.
        plugins.add(plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (viewFactories.containsKey(viewTypeId)) {
            return false;
        }
        viewFactories.put(viewTypeId, factory);
        return true;
    }

    /** Creates a view of a registered type, as the engine does when Dart asks for one. */
    public PlatformView createView(String viewType, int id, Object args) {
        PlatformViewFactory factory = viewFactories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("No factory for view type " + viewType);
        }
        PlatformView view = factory.create(activity != null ? activity : context, id, args);
        views.put(id, view);
        return view;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        activityBinding = new ActivityPluginBinding() {
            @Override
            public Activity getActivity() {
                return FlutterEngine.this.activity;
            }

            @Override
            public void addActivityResultListener(io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
                resultListeners.add(listener);
            }
        };
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        resultListeners.clear();
        activityBinding = null;
        activity = null;
    }

    /** Hands an activity result to the listeners until one handles it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stops at the first listener that returns true, unlike Flutter's engine, which calls
        // every listener and returns true if any of them handled the result.
        for (io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener : new ArrayList<>(resultListeners)) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }
}
