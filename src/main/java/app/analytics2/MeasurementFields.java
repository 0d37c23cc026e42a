/*
 * Declares fifty read-only accessors for measurement settings. Thirty-nine return long values:
 * limits, lengths, timeouts, intervals and counts for uploads, events, user properties, sessions,
 * bundles, queues, caches, retries, alarms, the database, and conversion, attribution and referrer
 * windows. The other eleven return String names, codes, tags and labels.
 */
package app.analytics2;

public interface MeasurementFields
{
    /**
     * No units are declared for any duration or size, so every implementer and caller has to agree
     * on them.
     */
    public long getUploadInterval();
    
    public long getUploadTimeout();
    
    public long getUploadRetryDelay();
    
    public long getUploadBatchSize();
    
    public long getUploadMaxBytes();
    
    public long getEventLimit();
    
    public long getEventParamLimit();
    
    public long getEventNameLength();
    
    public long getEventParamNameLength();
    
    public long getEventParamValueLength();
    
    public long getUserPropertyLimit();
    
    public long getUserPropertyNameLength();
    
    public long getUserPropertyValueLength();
    
    public long getSessionTimeout();
    
    public long getSessionMinDuration();
    
    public long getSessionStartDelay();
    
    public long getBundleLimit();
    
    public long getBundleSizeLimit();
    
    public long getQueueSize();
    
    public long getQueueTimeout();
    
    public long getCacheSize();
    
    public long getCacheExpiry();
    
    public long getCacheRefreshInterval();
    
    public long getRetryLimit();
    
    public long getRetryBackoff();
    
    public long getRetryMaxBackoff();
    
    public long getStaleDataThreshold();
    
    /**
     * The String accessors sit between the long ones. Callers must match on each method's return
     * type rather than on its position in the list.
     */
    public String getSourceName();
    
    public long getAlarmInterval();
    
    public long getAlarmMinDelay();
    
    public String getTargetName();
    
    public long getDatabaseSizeLimit();
    
    public long getDatabaseRowLimit();
    
    public long getDatabaseCleanupInterval();
    
    public String getEndpointName();
    
    public long getConversionWindow();
    
    public long getAttributionWindow();
    
    public long getReferrerWindow();
    
    public String getSchemeName();
    
    public String getRegionCode();
    
    public String getChannelName();
    
    public String getCategoryName();
    
    public long getSamplingPeriod();
    
    public long getDebugTimeout();
    
    public String getLogTag();
    
    public String getVersionLabel();
    
    public String getFormatName();
    
    public String getDefaultLabel();
    
    public long getMinSupportedVersion();
    
    /**
     * Every accessor takes no arguments, so each value depends only on the implementing object.
     */
    public long getConfigRefreshInterval();
}
