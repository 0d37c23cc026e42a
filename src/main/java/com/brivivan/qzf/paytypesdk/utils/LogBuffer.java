package com.brivivan.qzf.paytypesdk.utils;

/**
 * The last message the SDK logged.
 */
public class LogBuffer {
    public static String lastMessage;
}
