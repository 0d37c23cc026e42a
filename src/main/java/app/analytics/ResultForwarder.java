/*
 * Adapts the core to UploadCallback by passing every argument of each result, unchanged, to the
 * core's handleResult.
 */
package app.analytics;

import java.util.List;
import java.util.Map;

public final class ResultForwarder implements UploadCallback {
    public final MeasurementCore target;

    public ResultForwarder(MeasurementCore core) {
        target = core;
    }

    @Override
    public final void onResult(String url, int responseCode, Throwable throwed, byte[] body, Map<String, List<String>> headers) {
        target.handleResult(url, responseCode, throwed, body, headers);
    }
}
