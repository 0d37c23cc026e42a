package com.brivivan.qzf.paytypesdk.http;

/**
 * Receives the body of a gateway reply, or the failure, on the UI thread.
 */
public interface HttpCallback {
    void onError(Exception e);

    void onSuccess(String result);
}
