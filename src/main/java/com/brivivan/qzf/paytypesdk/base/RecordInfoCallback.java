/*
 * Handles the /record/info reply and decides how the payment continues. A non-P00000 code or an
 * empty funcCodeList ends with an error. Several func codes, or the single code 06030003, open
 * SandWebActivity with the full token, and the single code 02010005 goes straight to wxPay. Any
 * other single code is encrypted with the trimmed tokenId into a /pay request. PayResponseCallback
 * handles that reply and shares this object's sdk and activity.
 */
package com.brivivan.qzf.paytypesdk.base;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brivivan.qzf.paytypesdk.activity.SandWebActivity;
import com.brivivan.qzf.paytypesdk.http.HttpCallback;
import com.brivivan.qzf.paytypesdk.http.HttpExecutor;
import com.brivivan.qzf.paytypesdk.http.HttpRequest;
import com.brivivan.qzf.paytypesdk.spinkit.animation.CryptoHelper;
import com.brivivan.qzf.paytypesdk.utils.LogBuffer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordInfoCallback implements HttpCallback {
    final Activity activity;
    /**
     * Holds the full tokenId string passed in by cashierPay; it is used as the url extra for
     * SandWebActivity.
     */
    final String url;
    /**
     * The trimmed tokenId, that is, the part after the last slash.
     */
    final String tokenId;
    final PayTypeSdk sdk;

    public RecordInfoCallback(PayTypeSdk sdk, Activity activity, String url, String tokenId) {
        this.sdk = sdk;
        this.activity = activity;
        this.url = url;
        this.tokenId = tokenId;
    }

    @Override
    public void onError(Exception e) {
        Log.i("paytypesdk", LogBuffer.lastMessage = "onError:" + e.getMessage());
        sdk.onReturnError(ErrorEnum.ERR_NET_REQUEST.getCode(),
                ErrorEnum.ERR_NET_REQUEST.getMsg(), e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            if (!"P00000".equals(code)) {
                sdk.onReturnError(code, json.getString("msg"));
            } else {
                // 处理请求结果
                JSONObject reqData = json.getJSONObject("data");
                JSONArray jsonArray = reqData.getJSONArray("funcCodeList");
                // An empty funcCodeList reports ERR_FUNC_CODE_EMPTY; a missing list throws instead
                // and is reported as ERR_DATA.
                if (jsonArray == null || jsonArray.length() == 0) {
                    sdk.onReturnError(ErrorEnum.ERR_FUNC_CODE_EMPTY.getCode(), ErrorEnum.ERR_FUNC_CODE_EMPTY.getMsg());
                    return;
                }
                // With more than one func code the choice moves to SandWebActivity; nothing is
                // reported here, so mCallBack stays pending.
                if (jsonArray.length() > 1) {
                    Intent intent = new Intent(activity, SandWebActivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                    return;
                }
                String func = jsonArray.getString(0);
                if ("02010005".equals(func)) {
                    // Only the first payExtraList entry is used; the trimmed tokenId is added to
                    // it before it is passed to wxPay as JSON text.
                    JSONObject wxPayMethod = reqData.getJSONArray("payExtraList").getJSONObject(0);
                    wxPayMethod.put("tokenId", tokenId);
                    sdk.wxPay(activity, wxPayMethod.toString());
                    return;
                }
                if ("06030003".equals(func)) {
                    Intent intent = new Intent(activity, SandWebActivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                    return;
                }
                Map<String, Object> content = new HashMap<>();
                content.put("tokenId", tokenId);
                content.put("funcCode", func);

                // Uses the same key, payload and wrapped-key envelope as cashierPay, now carrying
                // both tokenId and funcCode.
                String key = CryptoHelper.generateKey();
                String data = CryptoHelper.encryptData(key, content);
                if (key == null || data == null) {
                    sdk.onReturnError(ErrorEnum.ERR_DATA_ENCRYPT.getCode(), ErrorEnum.ERR_DATA_ENCRYPT.getMsg());
                    return;
                }
                JSONObject dataJson = new JSONObject();
                String wrappedKey = CryptoHelper.wrapKey(key);
                dataJson.put("data", data);
                dataJson.put("key", wrappedKey);
                // 发起支付请求
                String reqUrl = PayTypeSdk.gateway() + PayTypeSdk.URL_TRADE_PAY;
                String param = dataJson.toString();
                // func travels with the callback so that PayResponseCallback can pick the channel.
                PayResponseCallback callback = new PayResponseCallback(this, func);
                HttpRequest request = new HttpRequest(reqUrl, param, activity, callback);
                HttpExecutor.executor.execute(request);
            }
        } catch (Exception e) {
            // Any exception while parsing or building the request, including JSONException, is
            // reported as ERR_DATA.
            e.printStackTrace();
            sdk.onReturnError(ErrorEnum.ERR_DATA.getCode(), ErrorEnum.ERR_DATA.getMsg(), e.getMessage());
        }
    }
}
