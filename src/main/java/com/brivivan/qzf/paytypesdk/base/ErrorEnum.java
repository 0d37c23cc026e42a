/*
 * Fixed table of the SDK's own failure cases, each carrying a string code and a readable message,
 * read back through getCode and getMsg.
 */
package com.brivivan.qzf.paytypesdk.base;

/**
 * The SDK's own error codes and messages.
 */
public enum ErrorEnum {
    /**
     * Codes run from SDK0001 to SDK0007 in declaration order, and no two constants share one.
     */
    ERR_DATA_ENCRYPT("SDK0001", "Failed to encrypt the request"),
    ERR_DATA("SDK0002", "Invalid data"),
    ERR_FAIL("SDK0003", "Payment failed"),
    ERR_INSTALL_ZFB("SDK0004", "Alipay is not installed"),
    ERR_NET_REQUEST("SDK0005", "Network request failed"),
    ERR_FUNC_CODE_NOT_SUPPORT("SDK0006", "Payment method not supported"),
    ERR_FUNC_CODE_EMPTY("SDK0007", "No payment method available");

    private final String code;
    private final String msg;

    ErrorEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
