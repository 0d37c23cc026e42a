// Stand-in for the third-party pay-channel apps (WeChat Pay, UnionPay, SandBao), which can't be had
// here: no channel app is installed, so no payment is ever made.
package paylauncher;

import android.content.Context;

import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;

public class ChannelPayLauncher {
    public ChannelPayLauncher() {
    }

    public void startWxPay(Context context, String data) {
        throw new IllegalStateException("WeChat Pay is not installed");
    }

    public void startUnionPay(Context context, String data) {
        throw new IllegalStateException("UnionPay is not installed");
    }

    /** Answers unpaid: SandBao is not installed. */
    public void startSandBaoPay(Context context, String data, PayTypeSdk.OnPayCallBack callBack) {
        callBack.onCallBack("0001", "SandBao is not installed");
    }
}
