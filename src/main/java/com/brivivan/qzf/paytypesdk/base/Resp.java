package com.brivivan.qzf.paytypesdk.base;

/**
 * The result delivered to the merchant: status is SUCCESS, FINISH or ERROR.
 */
public class Resp {
    public String status;
    public String errCode;
    public String errMsg;
    public String exceptionMsg;
    public String funcCode;
}
