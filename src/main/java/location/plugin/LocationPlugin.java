/*
 * Answers the Flutter method call "getLocation" on the "location_plugins" channel with the
 * device's last known network-provider position as a JSON string. onAttachedToEngine must run
 * first: it creates the channel, registers this object as its handler and stores the application
 * context that fetchLocation later uses to reach the LocationManager. onMethodCall sends the call
 * to fetchLocation, which replies through the Result with either success or error.
 */
package location.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public class LocationPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public MethodChannel channel;
    public Context context;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "location_plugins");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.getApplicationContext();
    }

    /**
     * Location permission is not checked here. Without it the lookup throws SecurityException,
     * which the catch below answers as an error.
     */
    @SuppressLint("MissingPermission")
    public void fetchLocation(MethodChannel.Result result) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Reads the cached fix without asking for a new one; it can be null, and then the
            // getLatitude call below throws NullPointerException, which the catch reports as an
            // error.
            Location currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            JSONObject locationJson = new JSONObject();
            locationJson.put("latitude", currentLocation.getLatitude());
            locationJson.put("longitude", currentLocation.getLongitude());
            // The reply is a JSON object of two doubles, for example
            // {"latitude":52.5,"longitude":13.4}.
            result.success(locationJson.toString());
        } catch (Exception e) {
            // String.valueOf(e) gives the exception class and message as the error text.
            result.error("getLocation", String.valueOf(e), null);
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "getLocation":
                fetchLocation(result);
                break;
            default:
                break;
        }
    }

}
