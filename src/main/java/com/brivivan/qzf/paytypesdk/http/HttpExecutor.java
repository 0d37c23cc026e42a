package com.brivivan.qzf.paytypesdk.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the gateway requests off the UI thread.
 */
public class HttpExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
