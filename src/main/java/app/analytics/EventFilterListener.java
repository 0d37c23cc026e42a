/*
 * Callbacks for event filtering: onMatch tests a long value against an EventValue, and onResult
 * receives a FilterResult.
 */
package app.analytics;

import app.analytics2.MeasurementProto.EventValue;
import app.analytics2.MeasurementProto.FilterResult;

public interface EventFilterListener {
    public boolean onMatch(long longValue, EventValue eventValue);

    public void onResult(FilterResult filterResult);
}
