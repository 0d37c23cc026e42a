/*
 * Flutter plugin that lets Dart code turn screenshot blocking on or off for the current activity.
 * onAttachedToEngine registers this object on a method channel, the ActivityAware callbacks keep
 * the activity field current, and onMethodCall handles "setCanShot" by clearing or setting
 * FLAG_SECURE on that activity's window.
 */
package screenshot.plugin;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class ScreenshotPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /// The MethodChannel that will the communication between Flutter and native Android
    public MethodChannel channel;
    public Activity activity;

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    /**
     * Leaves activity set; the reattach callback then replaces it.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The Dart side must open a channel with this same name, or its calls never arrive here.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_screenshot_plugin");
        channel.setMethodCallHandler(this);

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "setCanShot":
                // Expects a map argument whose canShot entry is a Boolean; a missing key makes the
                // unboxing throw NullPointerException.
                boolean canShot = (Boolean) ((Map<String, Object>) call.arguments()).get("canShot");
                if (canShot) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }
                result.success(null);
                break;
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Unhooks the handler, so calls arriving after detach are no longer delivered here.
        channel.setMethodCallHandler(null);
    }
}
