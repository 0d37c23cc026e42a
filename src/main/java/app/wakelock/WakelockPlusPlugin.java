/*
 * Connects the Pigeon wakelock channels to a ScreenWakelock. Attaching to the engine registers
 * this object for toggle and isEnabled and creates the wakelock; detaching from the engine removes
 * both handlers and drops it. Activity attach and detach, including config changes, hand the
 * wakelock the current activity or null. The two calls only delegate, so they need
 * onAttachedToEngine to have run first.
 */
package app.wakelock;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/**
 * Answers Dart's wakelock calls through a ScreenWakelock that holds the attached activity.
 */
public class WakelockPlusPlugin implements FlutterPlugin, ActivityAware, Messages.WakelockPlusApi {
    /**
     * Created in onAttachedToEngine and null after onDetachedFromEngine; every other method
     * dereferences it.
     */
    private ScreenWakelock wakelock;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        Messages.WakelockPlusApi.setUp(binding.getBinaryMessenger(), this);
        wakelock = new ScreenWakelock();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        Messages.WakelockPlusApi.setUp(binding.getBinaryMessenger(), null);
        wakelock = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        wakelock.setActivity(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A config-change detach clears the activity like a full detach, so the wakelock holds
        // none until reattachment passes the new one.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        wakelock.setActivity(null);
    }

    @Override
    public void toggle(Messages.Request msg) throws Exception {
        wakelock.handleMessage(msg);
    }

    @Override
    public Messages.Result isEnabled() throws Exception {
        return wakelock.getWakelockStatus();
    }
}
