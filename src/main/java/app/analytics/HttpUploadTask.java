/*
 * Sends one HTTP request to a fixed URL on a worker thread and reports the outcome to the service
 * listener. When a body is present, it is compressed and written as a fixed-length POST stream;
 * otherwise the request carries no output. Whether the upload succeeds, fails with an IOException
 * or throws anything else, the task closes whatever it opened and hands the listener an
 * UploadResult holding the app id, callback, status code and response headers.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import app.api.internal.Preconditions;

import app.analytics2.UrlConnectionFactory;

@WorkerThread
public final class HttpUploadTask implements Runnable {
    public final ServiceContext context;
    public final String appId;
    public final URL url;
    public final UploadCallback callback;
    /**
     * May be null, in which case no output stream is opened and nothing is sent as a body.
     */
    public final byte[] body;
    /**
     * May be null; each entry is added as a request property before any body is written.
     */
    public final Map<String, String> headers;

    /**
     * appId must be non-empty and url and callback non-null; context, body and headers are stored
     * unchecked.
     */
    public HttpUploadTask(ServiceContext context, String appId, URL url, byte[] body, Map<String, String> headers, UploadCallback callback) {
        this.context = context;
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.appId = appId;
        this.headers = headers;
    }

    @Override
    public final void run() {
        context.ensureReady();
        // Stays 0 when the failure happens before getResponseCode returns, so the listener sees 0
        // for a request that never got a status.
        int responseCode = 0;
        OutputStream outputStream = null;
        HttpURLConnection httpUrlConnection = null;
        Map<String, List<String>> responseHeaders = null;
        byte[] responseBody = null;
        UploadResult result;

        try {
            URL url = this.url;
            UrlConnectionFactory urlFac = UrlConnectionFactory.getInstance();
            URLConnection urlConnection = urlFac.openConnection(url, "client-measurement");
            // A connection that is not HTTP takes the IOException path below, so the listener
            // still gets a failure result.
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            } else {
                httpUrlConnection = (HttpURLConnection) urlConnection;
                httpUrlConnection.setDefaultUseCaches(false);
                // Both values are in milliseconds: 60 s to connect and 61 s to wait for data.
                httpUrlConnection.setConnectTimeout(60000);
                httpUrlConnection.setReadTimeout(61000);
                // Redirects are not followed, so a 3xx status reaches the listener unchanged.
                httpUrlConnection.setInstanceFollowRedirects(false);
                httpUrlConnection.setDoInput(true);

                Map<String, String> headers = this.headers;
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        httpUrlConnection.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                if (this.body != null) {
                    // The compressed bytes, not the original body, decide the size that is logged
                    // and sent.
                    byte[] compressed = context.getCompressor().compress(body);
                    context.getLogger().getVerbose().log("Uploading data. size", compressed.length);
                    httpUrlConnection.setDoOutput(true);
                    httpUrlConnection.addRequestProperty("Content-Encoding", "gzip");
                    // Fixed-length mode sends this exact size as the content length and streams
                    // without buffering; writing a different number of bytes would fail.
                    httpUrlConnection.setFixedLengthStreamingMode(compressed.length);
                    httpUrlConnection.connect();
                    outputStream = httpUrlConnection.getOutputStream();
                    outputStream.write(compressed);
                    outputStream.close();
                    // Only a stream that failed to write or close is closed again below
                    outputStream = null;
                }

                // Without a body, this call is what sends the request and waits for the reply.
                responseCode = httpUrlConnection.getResponseCode();
                responseHeaders = httpUrlConnection.getHeaderFields();
                responseBody = ServiceContext.readResponseBody(context, httpUrlConnection);
            }
        } catch (IOException e) {
            // A close failure is only logged so that the listener is still notified.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                    context.getLogger().getError().logWithDetails("Error closing HTTP compressed POST connection output stream. appId", AppIdFormatter.format(appId), closeException);
                }
            }

            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }

            ServiceListener listener = context.getListener();
            result = new UploadResult(appId, callback, responseCode, e, null, responseHeaders, null);
            listener.onResult(result);
            return;
        } catch (Throwable t) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                    context.getLogger().getError().logWithDetails("Error closing HTTP compressed POST connection output stream. appId", AppIdFormatter.format(appId), closeException);
                }
            }

            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }

            ServiceListener listener = context.getListener();
            result = new UploadResult(appId, callback, responseCode, null, null, responseHeaders, null);
            listener.onResult(result);
            throw t;
        }

        // Reached only on success, where the connection is always set.
        httpUrlConnection.disconnect();
        ServiceListener listener = context.getListener();
        String appId = this.appId;
        UploadCallback callback = this.callback;
        result = new UploadResult(appId, callback, responseCode, null, responseBody, responseHeaders, null);
        listener.onResult(result);
    }
}
