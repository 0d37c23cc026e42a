/*
 * Holds one trigger-URI handling call: the enabled flag, URI, source and medium. When run, it
 * passes them unchanged to TriggerUrisTask.handleTriggerUri together with its owner.
 */
package app.analytics;

import android.net.Uri;

public final class UriHandlerTask implements Runnable {
    public final boolean enabled;
    public final Uri uri;
    public final String source;
    public final String medium;
    public final TriggerUrisTask owner;

    public UriHandlerTask(TriggerUrisTask owner, boolean enabled, Uri uri, String source, String medium) {
        this.enabled = enabled;
        this.uri = uri;
        this.source = source;
        this.medium = medium;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TriggerUrisTask.handleTriggerUri(owner,enabled,uri,source,medium);
    }
}
