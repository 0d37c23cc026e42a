/*
 * Passes a channel's reply from sandBaoPay back to PayTypeSdk: code 0000 becomes a success tagged
 * with func code 02040001, and any other code becomes an error carrying the channel's code and
 * message.
 */
package com.brivivan.qzf.paytypesdk.base;

public class PayResultCallBack implements PayTypeSdk.OnPayCallBack {

    /*
     * 回调结果接收对象
     */
    private final PayResponseCallback responseCallback;

    public PayResultCallBack(PayResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * @param code 返回的code码
     * @param msg  返回的msg
     */
    @Override
    public void onCallBack(String code, String msg) {
        if ("0000".equals(code)) {
            responseCallback.recordCallback.sdk.onReturnSuccess("02040001");
        } else {
            responseCallback.recordCallback.sdk.onReturnError(code, msg);
        }
    }
}
