package com.brivivan.qzf.paytypesdk.base;

/**
 * Holds the pay listener of a pay screen; a screen reports results only while it holds one.
 */
public class PayListenerHolder {
    public PayListener listener;

    public interface PayListener {
    }
}
