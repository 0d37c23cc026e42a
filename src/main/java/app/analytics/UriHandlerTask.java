package app.analytics;

import android.net.Uri;

/**
 * Carries a trigger URI and its arguments so handleTriggerUri runs on whichever thread executes
 * this task.
 */
public final class UriHandlerTask implements Runnable {
    public final boolean enabled;
    public final Uri uri;
    public final String source;
    public final String medium;
    public final TriggerUrisTask owner;

    public UriHandlerTask(TriggerUrisTask v1,boolean z, Uri uri, String s, String s1){
        enabled = z;
        this.uri = uri;
        source = s;
        medium = s1;
        owner = v1;
    }

    @Override
    public final void run() {
        TriggerUrisTask.handleTriggerUri(owner,enabled,uri,source,medium);
    }
}
