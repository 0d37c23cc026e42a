/*
 * Handles the reply to the /pay request sent by RecordInfoCallback and starts the payment channel
 * the server chose. A reply whose code is not P00000 is reported as an error with the server's
 * msg. Otherwise data.prepayData is handed to a channel picked by the func code given at
 * construction. Results and errors go to the PayTypeSdk held by the shared RecordInfoCallback,
 * whose activity also launches the web screens.
 */
package com.brivivan.qzf.paytypesdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brivivan.qzf.paytypesdk.activity.H5KjWebActivity;
import com.brivivan.qzf.paytypesdk.activity.UrlWebActivity;
import com.brivivan.qzf.paytypesdk.http.HttpCallback;
import com.brivivan.qzf.paytypesdk.utils.LogBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResponseCallback implements HttpCallback {
    /**
     * Package-visible so that PayResultCallBack can reach the same sdk through it.
     */
    final RecordInfoCallback recordCallback;
    /**
     * The func code the /pay request was sent for; it selects the channel in onSuccess.
     */
    private final String funcCode;

    public PayResponseCallback(RecordInfoCallback recordCallback, String funcCode) {
        this.recordCallback = recordCallback;
        this.funcCode = funcCode;
    }

    @Override
    public void onError(Exception e) {
        // The message is kept in LogBuffer.lastMessage as well as logged, then reported as
        // ERR_NET_REQUEST with the exception text.
        Log.i("paytypesdk", LogBuffer.lastMessage = "onError:" + e.getMessage());
        recordCallback.sdk.onReturnError(ErrorEnum.ERR_NET_REQUEST.getCode(),
                ErrorEnum.ERR_NET_REQUEST.getMsg(), e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            if (!"P00000".equals(code)) {
                recordCallback.sdk.onReturnError(code, json.getString("msg"));
            } else {
                // 处理请求结果
                JSONObject reqData = json.getJSONObject("data");
                String prepayData = reqData.getString("prepayData");
                // Stays -1 for any func code not listed below, which reaches the default branch
                // and reports ERR_FUNC_CODE_NOT_SUPPORT.
                int flag = -1;
                switch (funcCode) {
                    case "02040001":
                        flag = 3;
                        break;
                    case "06030001":
                        flag = 4;
                        break;
                    case "05030001":
                        flag = 5;
                        break;
                    case "02020006":
                        flag = 1;
                        break;
                    case "02020004":
                        flag = 0;
                        break;
                    case "02030001":
                        flag = 2;
                        break;
                }
                switch (flag) {
                    // Flags 0 and 1 share the aliPay path.
                    case 0:
                    case 1://支付宝
                        recordCallback.sdk.aliPay(recordCallback.activity, prepayData);
                        break;
                    case 2://银联
                        recordCallback.sdk.unionPay(recordCallback.activity, prepayData);
                        break;
                    case 3:
                        // Drops the first 8 characters when prepayData starts with SAND_TN, which
                        // is the 7-letter prefix plus one more character: SAND_TN_12345 becomes
                        // 12345, and other strings pass unchanged.
                        int index = prepayData.startsWith("SAND_TN") ? 8 : 0;
                        prepayData = prepayData.substring(index);
                        // PayResultCallBack later turns the channel's reply into a success or an
                        // error for the merchant.
                        recordCallback.sdk.sandBaoPay(recordCallback.activity, prepayData, new PayResultCallBack(this));
                        break;
                    case 4://快捷
                        Intent intent = new Intent(recordCallback.activity, H5KjWebActivity.class);
                        intent.putExtra("data", prepayData);
                        recordCallback.activity.startActivity(intent);
                        break;
                    case 5:
                        // The URL goes in a Bundle under the key url, which UrlWebActivity reads
                        // in onCreate.
                        intent = new Intent(recordCallback.activity, UrlWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", prepayData);
                        intent.putExtras(bundle);
                        recordCallback.activity.startActivity(intent);
                        break;
                    default:
                        recordCallback.sdk.onReturnError(ErrorEnum.ERR_FUNC_CODE_NOT_SUPPORT.getCode(),
                                ErrorEnum.ERR_FUNC_CODE_NOT_SUPPORT.getMsg());
                        break;
                }

            }
        } catch (JSONException e) {
            // A body that is not JSON, or a missing code, msg, data or prepayData field, lands
            // here and is reported as ERR_DATA.
            e.printStackTrace();
            recordCallback.sdk.onReturnError(ErrorEnum.ERR_DATA.getCode(), ErrorEnum.ERR_DATA.getMsg(), e.getMessage());
        }
    }
}
