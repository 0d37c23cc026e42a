/*
 * Adds seven plugin instances to the engine's plugin list in a fixed order, one try block per
 * plugin. The order of the blocks is the order of registration. The engine must already exist when
 * registerWith runs. Nothing is returned, so a plugin that failed shows up only as the log line
 * and is missing from the engine's plugin list afterwards.
 */
package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine. A plugin whose registration throws is logged and
 * skipped, so the others still register.
 */
@Keep
public final class GeneratedPluginRegistrant {
  /**
   * Log tag for every registration error below.
   */
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    try {
      // The constructor call is inside the try as well, so a constructor that throws is caught
      // just like a failing add.
      flutterEngine.getPlugins().add(new location.plugin.LocationPlugin());
    } catch (Exception e) {
      // The message names the Dart package first and the Java class second, so a failure can be
      // traced from either side.
      Log.e(TAG, "Error registering plugin location_plugins, location.plugin.LocationPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new screenshot.plugin.ScreenshotPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_screenshot_plugin, screenshot.plugin.ScreenshotPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new oaid.plugin.OaidPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin oaid_kit, oaid.plugin.OaidPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new app.wakelock.WakelockPlusPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin wakelock_plus, app.wakelock.WakelockPlusPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new io.trtc.tuikit.atomicx.filepicker.AtomicFilePickerPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin atomic_x, io.trtc.tuikit.atomicx.filepicker.AtomicFilePickerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new alpha.player.flutter.AlphaPlayerPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin alpha_player_plugin, alpha.player.flutter.AlphaPlayerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new app.torsatra.TorsatraPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin torsatra, app.torsatra.TorsatraPlugin", e);
    }
  }
}
