/*
 * Checks the getLocation call on the location_plugins channel. Without location permission it must
 * fail with the error code getLocation. Once permission is granted and the shadow LocationManager
 * holds a last network fix, it must reply that fix as a JSON string with latitude and longitude.
 */
package location.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.Dart;
import app.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LocationPluginTest {
    @Test
    public void getLocationRepliesTheLastNetworkFixAsJson() throws Exception {
        MainActivity app = Dart.start();
        assertEquals("getLocation", Dart.errorCode(Dart.call(app, "location_plugins", "getLocation", null)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is given a fix, so the coordinates checked below are these
        // values.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        JSONObject json = new JSONObject((String) Dart.success(Dart.call(app, "location_plugins", "getLocation", null)));
        // A delta of 0 demands exact doubles; 30.5 and 114.25 are both exact in binary, so the
        // match can hold.
        assertEquals(30.5, json.getDouble("latitude"), 0);
        assertEquals(114.25, json.getDouble("longitude"), 0);
    }
}
