/*
 * Sends one JSON POST and hands the reply back on the UI thread. run blocks on the network, so it
 * belongs on a background thread. It writes the body as UTF-8, accepts only status 200, reads the
 * whole reply into memory, and then posts either the body or the caught exception to the callback
 * through the activity's runOnUiThread.
 */
package com.brivivan.qzf.paytypesdk.http;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs a JSON body and hands the reply body (HTTP 200) or the failure to the callback on the
 * activity's UI thread.
 */
public class HttpRequest implements Runnable {
    private final String url;
    private final String jsonBody;
    private final Activity activity;
    private final HttpCallback callback;

    public HttpRequest(String url, String jsonBody, Activity activity, HttpCallback callback) {
        this.url = url;
        this.jsonBody = jsonBody;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Any other status, 201 or 204 included, becomes an IOException and reaches onError
            // with a message such as "HTTP 500".
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, and the loop stops there.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            connection.disconnect();
            final String result = body.toString("UTF-8");
            // Each run posts exactly one callback: this one, or the one in the catch below for any
            // failure while connecting, writing or reading.
            activity.runOnUiThread(() -> callback.onSuccess(result));
        } catch (final Exception e) {
            activity.runOnUiThread(() -> callback.onError(e));
        }
    }
}
