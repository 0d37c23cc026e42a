/*
 * Appends each map entry as a query parameter to a fixed beacon URL, then pings it from this
 * thread's run.
 */
package app.telemetry;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

/**
 * Sends the given parameters as a beacon request on its own thread.
 */
public final class BeaconSender extends Thread {

    public final Map params;

    public BeaconSender(TimeoutListener unused, Map params) {
        this.params = params;
    }

    @Override
    public final void run() {
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        for (String key : (Set<String>) params.keySet()) {
            // Every key and non-null value must be a String, or this cast throws inside run.
            builder.appendQueryParameter(key, (String) params.get(key));
        }

        ConfigReader.ping(builder.build().toString());
    }
}
