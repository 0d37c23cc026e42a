/*
 * Singleton entry point that starts a cashier payment and delivers one result per payment to the
 * merchant's CallBack. cashierPay stores the callback, encrypts the tokenId and posts it to the
 * gateway's /record/info path. RecordInfoCallback and PayResponseCallback then call back into the
 * package-private channel methods wxPay, unionPay, aliPay and sandBaoPay. Every onReturn method
 * reports only while mCallBack is set and then clears it, so the first result after a cashierPay
 * wins and later reports are dropped.
 */
package com.brivivan.qzf.paytypesdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivivan.qzf.paytypesdk.activity.SandWebActivity;
import com.brivivan.qzf.paytypesdk.http.HttpExecutor;
import com.brivivan.qzf.paytypesdk.http.HttpRequest;
import com.brivivan.qzf.paytypesdk.spinkit.animation.CryptoHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import paylauncher.ChannelPayLauncher;

import org.json.JSONObject;

public class PayTypeSdk {
    private static final String TAG = "PayTypeSdk";

    private static final String SDK_DATE = "20240125";

    private static final String SDK_VERSION = "1.0.0";

    private static final String BASE_URL = "https://cashapi.payment.example/gateway/trade";

    private static final String URL_TRADE_INFO = "/record/info";

    static final String URL_TRADE_PAY = "/pay";

    /**
     * Set by cashierPay and cleared by the first onReturn call; null means no result is pending.
     */
    private CallBack mCallBack;

    /**
     * The gateway: the "paytypesdk.gateway" system property when set, else BASE_URL.
     */
    static String gateway() {
        return System.getProperty("paytypesdk.gateway", BASE_URL);
    }

    /**
     * Time of the last accepted cashierPay in milliseconds; starting at 0 lets the first call
     * through.
     */
    private long lastCallTime = 0;

    /**
     * The JVM initialises this holder lazily, on the first getInstance call.
     */
    public static class SingletonHolder {
        public static PayTypeSdk instance = new PayTypeSdk();

    }

    public static PayTypeSdk getInstance() {
        return PayTypeSdk.SingletonHolder.instance;
    }

    private PayTypeSdk() {

    }


    /**
     * Returns a new listener on each call, so the result is never null.
     */
    public PayListenerImpl getOrderPayListener() {
        return new PayListenerImpl();
    }


    public interface OnPayCallBack {
        void onCallBack(String groupId, String message);
    }

    public class PayListenerImpl implements PayListenerHolder.PayListener{


    }

    /**
     * 组件处理完成后，回调给商户的结果
     *
     * @param code 接口返回的错误码
     * @param msg  接口返回的错误信息
     */
    final void onReturnError(String code, String msg) {

        // This overload leaves exceptionMsg unset.
        if (mCallBack != null) {
            Resp payResp = new Resp();
            payResp.status = "ERROR";
            payResp.errCode = code;
            payResp.errMsg = msg;
            mCallBack.onResult(payResp);
            mCallBack = null;
        }
    }

    /**
     * 组件处理完成后，回调给商户的结果
     *
     * @param code      接口返回的错误码
     * @param msg       接口返回的错误信息
     * @param exception 异常信息
     */
    public final void onReturnError(String code, String msg, String exception) {

        if (mCallBack != null) {
            Resp payResp = new Resp();
            payResp.status = "ERROR";
            payResp.errCode = code;
            payResp.errMsg = msg;
            payResp.exceptionMsg = exception;
            mCallBack.onResult(payResp);
            mCallBack = null;
        }
    }


    /**
     * 组件处理完成后，回调给商户的结果
     *
     */
    public final void onReturnSuccess(String funcCode) {
        if (mCallBack != null) {
            Resp payResp = new Resp();
            payResp.status = "SUCCESS";
            payResp.funcCode = funcCode;
            mCallBack.onResult(payResp);
            mCallBack = null;
        }
    }

    /**
     * 组件处理完成后，回调给商户的结果
     *
     */
    public final void onReturnFinish(String funcCode) {

        if (mCallBack != null) {
            Resp payResp = new Resp();
            payResp.status = "FINISH";
            payResp.funcCode = funcCode;
            mCallBack.onResult(payResp);
            mCallBack = null;
        }
    }

    /**
     * 获取表单信息
     *
     * @param activity android上下文Activity
     * @param tokenId  开始支付需要的tokenId参数
     * @param callBack 组件处理完成后，回调给商户的接口
     */
    public void cashierPay(final Activity activity,
                           final String tokenId,
                           CallBack callBack) {
        // 防止重复点击，设置连续点击的间隔时间
        long currentTime = System.currentTimeMillis();
        // Calls less than 1000 ms apart are dropped silently: a call at 5000 followed by one at
        // 5600 gives 600 < 1000, so the second returns without replacing mCallBack or sending a
        // request.
        if (currentTime - lastCallTime < 1000) {
            return;
        } else {
            lastCallTime = currentTime;
            // Stored before any request so that every later error or result in this flow reaches
            // this callback.
            mCallBack = callBack;
            try {
                // Keeps the part after the last slash: a/b/xyz gives xyz, and a string with no
                // slash is kept whole because lastIndexOf returns -1. A null tokenId throws here
                // and is reported as ERR_DATA below.
                String pathTokenId = tokenId.substring(tokenId.lastIndexOf("/") + 1);
                // 前置收银台信息
                String reqUrl = gateway() + URL_TRADE_INFO;
                Map<String, Object> content = new HashMap<>();
                content.put("tokenId", pathTokenId);
                // The payload is encrypted with a fresh key, and the key itself is sent wrapped
                // beside it; a null key or payload ends the flow with ERR_DATA_ENCRYPT.
                String key = CryptoHelper.generateKey();
                String data = CryptoHelper.encryptData(key, content);
                if (key == null || data == null) {
                    this.onReturnError(ErrorEnum.ERR_DATA_ENCRYPT.getCode(),
                            ErrorEnum.ERR_DATA_ENCRYPT.getMsg());
                    return;
                }
                String wrappedKey = CryptoHelper.wrapKey(key);
                JSONObject json = new JSONObject();
                json.put("data", data);
                json.put("key", wrappedKey);
                // 请求交易信息
                String param = json.toString();
                // The full tokenId goes into the constructor's url parameter and the trimmed one
                // into its tokenId parameter.
                RecordInfoCallback callback = new RecordInfoCallback(this, activity, tokenId, pathTokenId);
                HttpRequest request = new HttpRequest(reqUrl, param, activity, callback);
                // Runs asynchronously; the reply arrives in RecordInfoCallback.
                HttpExecutor.executor.execute(request);
            } catch (Exception e) {
                // 处理异常情况
                e.printStackTrace();
                this.onReturnError(ErrorEnum.ERR_DATA.getCode(),
                        ErrorEnum.ERR_DATA.getMsg(), e.getMessage());
            }
        }
    }

    final void wxPay(Context context, String data) {

        try {


            Class<?> clazz = ChannelPayLauncher.class;
            // method.invoke wraps any exception thrown by the target in InvocationTargetException,
            // so the catch reports the cause's message when there is one.
            Object instance = clazz.newInstance();

            // 动态调用startWxPay()方法
            Method method = clazz.getMethod("startWxPay", Context.class, String.class);
            method.invoke(instance, context, data);
        } catch (Exception e) {
            e.printStackTrace();
            // 处理异常情况
            this.onReturnError(ErrorEnum.ERR_FAIL.getCode(),
                    ErrorEnum.ERR_FAIL.getMsg(), (e.getCause() != null ? e.getCause() : e).getMessage());
        } finally {
            // Runs whether or not the launch succeeded, closing the SandWebActivity that made this
            // call.
            if (context instanceof SandWebActivity) {
                ((SandWebActivity) context).finish();
            }
        }


    }

    final void unionPay(Context context, String data) {
        try {


            Class<?> clazz = ChannelPayLauncher.class;
            Object instance = clazz.newInstance();

            // 动态调用startUnionPay()方法
            Method method = clazz.getMethod("startUnionPay", Context.class, String.class);
            method.invoke(instance, context, data);
        } catch (Exception e) {
            e.printStackTrace();
            // 处理异常情况
            this.onReturnError(ErrorEnum.ERR_FAIL.getCode(),
                    ErrorEnum.ERR_FAIL.getMsg(), (e.getCause() != null ? e.getCause() : e).getMessage());
        }
    }

    final void aliPay(Context context, String data) {
        try {
            // The data is parsed as an intent URI. Adding BROWSABLE and clearing the component and
            // selector means the system resolves it from its action and data, not from an explicit
            // target. Any failure, including no app able to handle it, is reported as
            // ERR_INSTALL_ZFB.
            Intent intent = Intent.parseUri(data, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            this.onReturnError(ErrorEnum.ERR_INSTALL_ZFB.getCode(),
                    ErrorEnum.ERR_INSTALL_ZFB.getMsg(), e.getMessage());
        }
    }

    final void sandBaoPay(Context context, String data, OnPayCallBack callBack) {
        try {


            Class<?> clazz = ChannelPayLauncher.class;
            Object instance = clazz.newInstance();

            // 动态调用startSandBaoPay()方法
            Method method = clazz.getMethod("startSandBaoPay", Context.class, String.class, OnPayCallBack.class);
            // callBack receives the channel's reply later; only a failure to launch is reported
            // here.
            method.invoke(instance, context, data, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            // 处理异常情况
            this.onReturnError(ErrorEnum.ERR_FAIL.getCode(),
                    ErrorEnum.ERR_FAIL.getMsg(), (e.getCause() != null ? e.getCause() : e).getMessage());
        }

    }
}
