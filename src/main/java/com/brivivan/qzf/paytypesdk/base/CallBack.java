/*
 * Declares the single method through which the merchant receives each payment result.
 */
package com.brivivan.qzf.paytypesdk.base;

/**
 * 商户接收支付结果的回调
 */
public interface CallBack {
    void onResult(Resp resp);
}
