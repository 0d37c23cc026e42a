/*
 * Caches a campaign referrer in preferences and later turns it into an analytics event. On the
 * worker thread, storeReferrer encodes a path and the bundle entries as a URI string and saves it
 * with the current time. applyCachedReferrer then checks that time against the configured cache
 * duration. If the cache is stale it logs a placeholder _cmpx event; otherwise it parses the URI
 * back into a _cmp event. Either way it clears the timestamp afterward, and a positive timestamp
 * marks a pending referrer.
 */
package app.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.WorkerThread;

public final class CampaignReferrerHandler {
    public final AppContext app;

    public CampaignReferrerHandler(AppContext appContext) {
        this.app = appContext;
    }

    @WorkerThread
    public final void applyCachedReferrer() {
        this.app.getWorker().checkOnWorkerThread();
        if (!hasReferrerTimestamp()) {
            return;
        }
        if (isReferrerStale()) {
            this.app.getPrefs().cachedReferrer.set(null);
            Bundle bundle = new Bundle();
            bundle.putString("source", "(not set)");
            bundle.putString("medium", "(not set)");
            bundle.putString("_cis", "intent");
            bundle.putLong("_cc", 1L);
            this.app.getEventLogger().logEvent("auto", "_cmpx", bundle);
        } else {
            String referrer = this.app.getPrefs().cachedReferrer.get();
            if (TextUtils.isEmpty(referrer)) {
                this.app.getLogger().getVerboseLog().log("Cache still valid but referrer not found");
            } else {
                // Stored timestamp rounded down to the hour, minus one hour
                long cacheTime = ((this.app.getPrefs().referrerTimestamp.get() / 3600000) - 1) * 3600000;
                // For a stored time of 7,200,001 ms, the cache time above is (2 − 1) × 3,600,000 =
                // 3,600,000. The referrer is then split back into its path and its query pairs.
                Uri uri = Uri.parse(referrer);
                Bundle params = new Bundle();
                Pair pair = new Pair<>(uri.getPath(), params);
                for (String key : uri.getQueryParameterNames()) {
                    params.putString(key, uri.getQueryParameter(key));
                }
                ((Bundle) pair.second).putLong("_cc", cacheTime);
                // A referrer with no path is logged under origin "app".
                this.app.getEventLogger().logEvent((String) pair.first == null ? "app" : (String) pair.first, "_cmp", (Bundle) pair.second);
            }
            // The referrer is cleared after it is logged, so each cached referrer produces at most
            // one _cmp event.
            this.app.getPrefs().cachedReferrer.set(null);
        }
        // A zero timestamp makes hasReferrerTimestamp false, so later calls return early until
        // storeReferrer runs again.
        this.app.getPrefs().referrerTimestamp.set(0L);
    }

    @WorkerThread
    public final void storeReferrer(String str, Bundle bundle) {
        this.app.getWorker().checkOnWorkerThread();
        if (this.app.isDisabled()) {
            return;
        }
        String referrer = null;
        if (bundle != null && !bundle.isEmpty()) {
            // With a null or empty bundle nothing is stored, and any referrer already cached stays
            // as it is.
            if (str == null || str.isEmpty()) {
                str = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(str);
            for (String str2 : bundle.keySet()) {
                builder.appendQueryParameter(str2, bundle.getString(str2));
            }
            referrer = builder.build().toString();
        }
        if (!TextUtils.isEmpty(referrer)) {
            this.app.getPrefs().cachedReferrer.set(referrer);
            this.app.getPrefs().referrerTimestamp.set(this.app.getClock().currentTimeMillis());
        }
    }

    public final void clearStaleReferrer() {
        // Unlike applyCachedReferrer, this clears only the referrer, leaves the timestamp set and
        // makes no worker-thread check.
        if (hasReferrerTimestamp() && isReferrerStale()) {
            this.app.getPrefs().cachedReferrer.set(null);
        }
    }

    public final boolean hasReferrerTimestamp() {
        return this.app.getPrefs().referrerTimestamp.get() > 0;
    }

    public final boolean isReferrerStale() {
        if (!hasReferrerTimestamp()) {
            return false;
        }
        // A referrer counts as stale only when strictly more than the configured duration has
        // passed since it was stored.
        return this.app.getClock().currentTimeMillis() - this.app.getPrefs().referrerTimestamp.get() > this.app.getConfig().getLong(null, MeasurementFlags.REFERRER_CACHE_DURATION);
    }
}
