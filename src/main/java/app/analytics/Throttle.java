/*
 * Tracks the last start time on an injected Clock so callers can ask whether a timeout has elapsed
 * since then.
 */
package app.analytics;

import app.api.internal.Preconditions;

import app.util2.Clock;

public final class Throttle {
    public final Clock clock;
    public long lastRunMillis;

    public Throttle(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void reset() {
        this.lastRunMillis = 0;
    }

    public final boolean isExpired(long timeout) {
        // Zero marks "never started" or "reset", so a fresh or reset throttle is always expired.
        if (this.lastRunMillis == 0) {
            return true;
        }
        // For example, started at 1000 ms with a 500 ms timeout, the throttle is not expired at
        // 1499 ms and is expired at 1500 ms, because the test is greater than or equal.
        return this.clock.currentTimeMillis() - this.lastRunMillis >= timeout;
    }

    /**
     * Example: start at 1000 ms with a one-hour timeout, expired from 3601000 ms on.
     */
    public final void start() {
        this.lastRunMillis = this.clock.currentTimeMillis();
    }
}
