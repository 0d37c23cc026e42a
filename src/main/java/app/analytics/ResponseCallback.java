/*
 * Callback for a finished request, given the URL, response code, any throwable, body bytes and
 * headers; it is annotated for worker-thread use.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

@WorkerThread
public interface ResponseCallback {
    void onResponse(String url, int responseCode,Throwable throwed, byte[] body, Map<String, List<String>> headers);
}
