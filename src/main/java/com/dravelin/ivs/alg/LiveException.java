package com.dravelin.ivs.alg;

/**
 * A liveness SDK failure: a message, or the error code the algorithm library returned.
 */
public class LiveException extends Exception {
    public LiveException(String message) {
        super(message);
    }

    public LiveException(int code) {
        super("live sdk error, code " + code);
    }
}
