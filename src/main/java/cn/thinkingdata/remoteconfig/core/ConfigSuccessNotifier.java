/*
 * Runnable that hands one config object to each listener registered on a RemoteConfigFetcher; the
 * fetcher posts it to its main-looper handler.
 */
package cn.thinkingdata.remoteconfig.core;

import cn.thinkingdata.remoteconfig.TDRemoteConfig;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ConfigSuccessNotifier implements Runnable {
    public final RemoteConfigFetcher manager;
    public final JSONObject config;

    public ConfigSuccessNotifier(RemoteConfigFetcher manager, JSONObject config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public final void run() {
        // Iterates under the list's monitor, so code that also locks this list cannot change it
        // mid-loop.
        synchronized (this.manager.listeners) {
            ArrayList<TDRemoteConfig.OnConfigFetchListener> listeners = this.manager.listeners;
            int size = listeners.size();
            int i = 0;

            while (i < size) {
                TDRemoteConfig.OnConfigFetchListener listener = listeners.get(i);
                i++;
                listener.onFetchSuccess(this.config);
            }

        }
    }
}
