/*
 * Bundles a payment outcome (success flag, payment way and message) and renders it as text with
 * toDescription.
 */
package pay.result;

import java.util.HashMap;
import java.util.Map;

public class PayResult {

    public boolean isSuccess;

    public String payWay;

    public String msg;

    public PayResult(boolean isSuccess, String payWay, String msg) {
        this.isSuccess = isSuccess;
        this.payWay = payWay;
        this.msg = msg;
    }

    public String toDescription() {
        Map<String, Object> json = new HashMap<>();
        json.put("isSuccess", isSuccess);
        json.put("payWay", payWay);
        json.put("msg", msg);
        // HashMap.toString yields {key=value, ...} text, not JSON, with the keys in no fixed
        // order.
        return json.toString();
    }
}
