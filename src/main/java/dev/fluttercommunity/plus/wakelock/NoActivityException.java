package dev.fluttercommunity.plus.wakelock;

/** Thrown when the wakelock is used while no activity is attached. */
public class NoActivityException extends Exception {
    public NoActivityException() {
        super("wakelock requires a foreground activity");
    }
}
