/*
 * Keeps the remote-config state for one app ID and template code: default values, the last applied
 * fetched config, fetch throttling and the request URL. loadCachedConfigs reads storage without a
 * null check, so initStorage must run first; setDefaultParams calls it itself, and
 * handleFetchResult skips all saving while storage is null. handleFetchResult persists each
 * fetched body with an absolute expiry. When the activation strategy is "immediately", it also
 * swaps cachedConfig under configLock and posts a ConfigSuccessNotifier to the main thread.
 * Stored-config writes submit a ConfigUpdateTask, while exitDebugMode and isFetchTooFrequent queue
 * TaskScheduler handler messages.
 */
package cn.thinkingdata.remoteconfig.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.thinkingdata.core.router.TRouter;
import cn.thinkingdata.core.utils.LogUtil;
import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;
import cn.thinkingdata.remoteconfig.model.FetchResult;
import cn.thinkingdata.remoteconfig.receiver.TDRemoteConfigObservable;
import cn.thinkingdata.remoteconfig.sp.PreferenceStore;
import cn.thinkingdata.remoteconfig.task.ConfigKey;
import cn.thinkingdata.remoteconfig.task.ConfigTaskRunner;
import cn.thinkingdata.remoteconfig.task.TaskScheduler;
import cn.thinkingdata.remoteconfig.utils.ConfigJsonUtils;
import cn.thinkingdata.remoteconfig.utils.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigFetcher {

    /**
     * Guards only the lazy creation of storage in initStorage; config swaps use configLock
     * instead.
     */
    public final Object lock = new Object();

    /**
     * Defaults merged from storage and from setDefaultParams; null until loadCachedConfigs first
     * runs.
     */
    public JSONObject defaultConfig;
    /**
     * Last applied fetched config; handleFetchResult and clearCachedConfig replace it with a new
     * object rather than editing it.
     */
    public JSONObject cachedConfig;
    /**
     * 持久化存储
     */
    public volatile PreferenceStore storage;
    public final Context context;
    public final TDRemoteConfigSettings settings;
    /**
     * ConfigSuccessNotifier synchronizes on this list while calling each listener.
     */
    public final ArrayList<TDRemoteConfig.OnConfigFetchListener> listeners;
    public String requestUrl;
    public long lastFetchTime = 0L;
    /**
     * Reset to 1 on the first result of a new minute and compared against 3 in isFetchTooFrequent.
     */
    public int fetchCount = 0;

    /**
     * Handed to every ConfigUpdateTask; its customParams, not this class's, go to the
     * apply-success observers.
     */
    public final FetchCallback callbackHolder;

    private static final String TAG = "TDRemoteConfigSDK";

    /**
     * 最近一次分钟
     */
    public long lastFetchMinute;

    private static final String FETCH_FREQUENT_LOG = "fetch config too frequently , try again 60s later";

    /**
     * setCustomFetchParams only adds or overwrites keys here, always with string values.
     */
    public final HashMap customParams = new HashMap();

    /**
     * 生效策略
     */
    public String activationStrategy;

    /**
     * 过期时间
     */
    public long expireTime;

    /**
     * Serves as a monitor for replacing cachedConfig and merging defaults.
     */
    public final JSONObject configLock = new JSONObject();

    public RemoteConfigFetcher(
            Context context,
            TDRemoteConfigSettings settings,
            FetchCallback callbackHolder
    ) {
        this.context = context;
        this.settings = settings;
        this.callbackHolder = callbackHolder;
        this.listeners = new ArrayList<>();
    }

    /**
     * 加载本地缓存和默认配置
     */
    public final void loadCachedConfigs() {
        String savedSettings;
        JSONObject config;
        JSONObject type;
        // Each block runs only while its target is still null, so later calls do not reload; a
        // parse failure still leaves an empty, non-null object. The stored string holds a "config"
        // and a "type" object, and applyTypes runs before copying.
        if (this.defaultConfig == null) {
            this.defaultConfig = new JSONObject();
            savedSettings = (String) this.storage.get(1008);
            try {
                JSONObject jd = new JSONObject(savedSettings);
                config = jd.optJSONObject("config");
                type = jd.optJSONObject("type");
                ConfigJsonUtils.applyTypes(config, type);
                if (config != null) {
                    ConfigJsonUtils.copyInto(config, this.defaultConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.cachedConfig == null) {
            this.cachedConfig = new JSONObject();
            savedSettings = (String) this.storage.get(1002);
            try {
                JSONObject jdx = new JSONObject(savedSettings);
                config = jdx.optJSONObject("config");
                type = jdx.optJSONObject("type");
                // Reads back the absolute expiry in seconds that handleFetchResult stored under
                // this key.
                this.expireTime = jdx.optLong("expirationPeriod");
                ConfigJsonUtils.applyTypes(config, type);
                if (config != null) {
                    ConfigJsonUtils.copyInto(config, this.cachedConfig);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 初始化持久化存储
     */
    public final void initStorage() {
        // Double-checked creation: storage is volatile, so a store built by another thread is seen
        // by the second check.
        if (this.storage == null) {
            synchronized(this.lock) {
                if (this.storage == null) {
                    this.storage = new PreferenceStore(this.context, this.settings.appId, this.settings.templateCode);
                }
            }
        }

    }

    public static boolean debugTestSent;

    public final void reportPullFailure(int pullFailCode) {
        // Sends at most one failure event per process, and only in DEBUG mode, because
        // debugTestSent is static and shared by every fetcher. Routing errors are swallowed.
        if (this.settings.mode == TDRemoteConfigSettings.TDRemoteConfigMode.DEBUG && !debugTestSent) {
            debugTestSent = true;
            String appId = this.settings.appId;

            try {
                JSONObject properties = new JSONObject();
                JSONObject innerProp = new JSONObject();
                innerProp.put("business_type", "1");
                innerProp.put("is_pull_success", false);
                innerProp.put("pull_fail_code", pullFailCode);
                properties.put("#rcc_pull_result", innerProp);
                TRouter.getInstance()
                        .build("/thinkingdata/analytic")
                        .withAction("track")
                        .withString("eventName", "te_ops_client_debug_test")
                        .withString("appId", appId)
                        .withInt("from", 3)
                        .withObject("properties", properties)
                        .withInt("trackDebugType", 2)
                        .navigation();
            } catch (Exception e) {
            }
        }

    }

    public String lastDefaultMd5;

    /**
     * 处理拉取结果
     */
    public final void handleFetchResult(FetchResult fetchResult) {
        // A null body changes nothing, not even lastFetchTime.
        if (fetchResult.body != null) {

            if (this.settings.mode != TDRemoteConfigSettings.TDRemoteConfigMode.DEBUG) {

                // Minute bucket from epoch milliseconds; e.g. 1,000,000,000 ms gives 1,000,000 s,
                // which gives minute 16,666.
                long minCount = (System.currentTimeMillis()/1000) / 60;

                // Outside DEBUG, the first result in a new minute restarts the count at 1; results
                // within the same minute leave it unchanged here.
                if (minCount != this.lastFetchMinute) {
                    this.fetchCount = 1;
                }

                this.lastFetchMinute = minCount;
            }


            this.lastFetchTime = fetchResult.timestamp;
            if (this.storage != null) {
                this.storage.save(1001, fetchResult.timestamp);

                JSONObject innerMap = fetchResult.body.optJSONObject("config");
                JSONObject typeMap = fetchResult.body.optJSONObject("type");
                JSONObject templateInfoMap = fetchResult.body.optJSONObject("templateInfo");

                long currentExpireTime = 0L;
                // Without templateInfo, activationStrategy keeps the value from the previous
                // fetch.
                if (templateInfoMap != null) {
                    this.activationStrategy = templateInfoMap.optString("activationStrategy");
                    currentExpireTime = templateInfoMap.optLong("expirationPeriod");
                }

                // A missing or non-positive period falls back to 12 hours, i.e. 43,200 seconds.
                if (currentExpireTime <= 0L) {
                    currentExpireTime = 12L * 60L * 60L;
                }

                // Stored as absolute epoch seconds; e.g. at now = 1,000 s with no period,
                // expireTime becomes 44,200.
                this.expireTime = System.currentTimeMillis()/1000 + currentExpireTime;
                JSONObject bodyCopy = new JSONObject();

                try {
                    // Uses the same keys loadCachedConfigs reads back. In org.json, putting a null
                    // removes the name, so a body without config stores no "config" entry.
                    bodyCopy.put("config", innerMap);
                    bodyCopy.put("type", typeMap);
                    bodyCopy.put("expirationPeriod", this.expireTime);
                    this.storage.save(1002, bodyCopy.toString());
                    // Submitted only after the save succeeded; a JSONException skips both.
                    ConfigTaskRunner.getInstance().submit(new ConfigUpdateTask(this.callbackHolder));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // In DEBUG with the "default" template, the success event is sent only when md5
                // differs from the last one sent, so identical re-fetches do not re-report.
                // lastDefaultMd5 starts null, so even an empty md5 is reported once.
                if (this.settings.mode == TDRemoteConfigSettings.TDRemoteConfigMode.DEBUG && TextUtils.equals(this.settings.templateCode, "default")) {

                    String md5 = "";
                    if (templateInfoMap != null) {
                        md5 = templateInfoMap.optString("md5");
                    }

                    if (!TextUtils.equals(this.lastDefaultMd5, md5)) {

                        String appId = this.settings.appId;

                        try {
                            JSONObject properties = new JSONObject();
                            JSONObject innerProp = new JSONObject();
                            innerProp.put("business_type", "2");
                            innerProp.put("is_pull_success", true);
                            innerProp.put("ops_config_content", innerMap);
                            properties.put("#rcc_pull_result", innerProp);
                            TRouter.getInstance()
                                    .build("/thinkingdata/analytic")
                                    .withAction("track")
                                    .withString("eventName", "te_ops_client_debug_test")
                                    .withString("appId", appId)
                                    .withInt("from", 3)
                                    .withObject("properties", properties)
                                    .withInt("trackDebugType", 2)
                                    .navigation();
                        } catch (Exception e) {
                        }

                        this.lastDefaultMd5 = md5;
                    }
                }


                if (TextUtils.equals(this.activationStrategy, "immediately")) {

                    // Types are applied before copying, as in loadCachedConfigs; a body without
                    // config leaves cachedConfig empty.
                    ConfigJsonUtils.applyTypes(innerMap, typeMap);

                    synchronized (this.configLock) {
                        this.cachedConfig = new JSONObject();
                        try {
                            if (innerMap != null) {
                                ConfigJsonUtils.copyInto(innerMap, this.cachedConfig);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Observers are told before listeners, since listener delivery is deferred to
                    // the main looper.
                    TDRemoteConfigObservable.getInstance().notifyOnConfigApplySuccess(this.settings.appId, this.settings.templateCode, callbackHolder.customParams);

                    // Listeners receive only the "#strategy_status_map" object, renamed to
                    // strategy_status_map, not the full config. If the config or that key is
                    // missing, they get an empty object.
                    JSONObject returnConfig = new JSONObject();
                    try {
                        if (innerMap != null) {
                            JSONObject statusMap  = innerMap.optJSONObject("#strategy_status_map");
                            returnConfig.put("strategy_status_map", statusMap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Posting defers the listener callbacks until after this method returns, and
                    // runs them on the main thread.
                    this.mainHandler.post(new ConfigSuccessNotifier(this, returnConfig));
                }
            }

        }
    }

    /**
     * Bound to the main looper when the fetcher is constructed, whichever thread constructs it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void setCustomFetchParams(JSONObject ctParams) {
        // A null argument is a no-op with no log. Each value is stored via toString, so 3 becomes
        // "3" and JSONObject.NULL becomes "null".
        if (ctParams != null) {
            if (this.customParams != null) {
                Iterator keys = ctParams.keys();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    Object value = ctParams.opt(key);
                    if (value != null) {
                        this.customParams.put(key, value.toString());
                    }
                }
            }

            // Wrapped in an array so String.format formats the whole map with its toString through
            // %s.
            Object[] args = new Object[]{this.customParams};
            if (Logger.enabled) {
                LogUtil.i(TAG, "[ThinkingData] Info: " + String.format("custom fetch params result is %s", args));
            }

        }
    }

    /**
     * 设置默认参数
     */
    public final void setDefaultParams(JSONObject params) {
        // Loads stored defaults under the lock before merging, so params are applied on top of
        // what was persisted. The merged result is saved in storage format, and the update task is
        // submitted outside the lock. A JSONException from the copy or from toString(4) skips both
        // the save and the task.
        this.initStorage();

        try {
            synchronized (this.configLock) {
                this.loadCachedConfigs();
                ConfigJsonUtils.copyInto(params, this.defaultConfig);

                String ct = this.defaultConfig.toString(4);
                String msg = "set default params success , final result is " + ct;
                if (Logger.enabled) {
                    LogUtil.i(TAG, "[ThinkingData] Info: " + msg);
                }

                JSONObject saveValue = ConfigJsonUtils.toStorageFormat(this.defaultConfig);
                this.storage.save(1008, saveValue.toString());

            }

            ConfigTaskRunner.getInstance().submit(new ConfigUpdateTask(this.callbackHolder));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 清空缓存
     */
    public final void clearCachedConfig() {
        // Memory is cleared even when storage is null, but then nothing is persisted and no task
        // is submitted. The "{}" written here later loads as an empty config with expireTime 0.
        synchronized (this.configLock) {
            this.cachedConfig = new JSONObject();
        }
        if (this.storage == null) {
            return;
        }
        this.storage.save(1002, "{}");
        ConfigTaskRunner.getInstance().submit(new ConfigUpdateTask(this.callbackHolder));
    }

    /**
     * 退出debug
     */
    public final void exitDebugMode() {
        // Only acts in DEBUG. It switches to NORMAL and rebuilds the URL to the /get endpoint,
        // drops this key from pendingKeys, and clears message 2 once none are pending. Then, if
        // the key is not active, it adds it and schedules message 1 after 30 s, unless one is
        // already queued.
        if (this.settings.mode == TDRemoteConfigSettings.TDRemoteConfigMode.DEBUG) {
            this.settings.mode = TDRemoteConfigSettings.TDRemoteConfigMode.NORMAL;
            this.buildRequestUrl();
            TaskScheduler taskScheduler = TaskScheduler.getInstance();
            ConfigKey key = new ConfigKey(this.settings.appId, this.settings.templateCode);
            taskScheduler.pendingKeys.remove(key);
            if (taskScheduler.pendingKeys.size() == 0) {
                taskScheduler.handler.removeMessages(2);
            }
            if (!taskScheduler.activeKeys.contains(key)) {
                key.disabled = false;
                taskScheduler.activeKeys.add(key);
                if (!taskScheduler.handler.hasMessages(1)) {
                    taskScheduler.handler.sendEmptyMessageDelayed(1, 30000L);
                }
            }
        }

    }


    /**
     * 是否过于频繁
     */
    public final boolean isFetchTooFrequent() {
        // DEBUG is never throttled. Within the same minute, fetchCount 4 or more returns true and
        // schedules message 3 carrying this key after 60 s, while a count of 3 is still allowed.
        // In a different minute it returns false without resetting the count; handleFetchResult
        // does that.
        if (this.settings.mode == TDRemoteConfigSettings.TDRemoteConfigMode.DEBUG) {
            return false;
        }

        long currentMinute = (System.currentTimeMillis()/1000 / 60);
        if (currentMinute == this.lastFetchMinute) {
            boolean result = this.fetchCount > 3;
            if (result) {
                Logger.debug(FETCH_FREQUENT_LOG);
                TaskScheduler taskScheduler = TaskScheduler.getInstance();
                ConfigKey configKey = new ConfigKey(this.settings.appId, this.settings.templateCode);

                Message msg = Message.obtain();

                msg.what = 3;
                msg.obj = configKey;
                taskScheduler.handler.sendMessageDelayed(msg, 60000L);
            }

            return result;
        } else {
            return false;
        }
    }

    public final void buildRequestUrl() {
        try {
            // Keeps only scheme, host and an explicit port, dropping any path or query. getPort
            // returns -1 when no port is given, so no colon is added. On a malformed URL,
            // requestUrl keeps its previous value.
            URL url = new URL(this.settings.serverUrl);
            this.requestUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() > 0 ? ":" + url.getPort() : "");
            if (this.settings.mode == TDRemoteConfigSettings.TDRemoteConfigMode.DEBUG) {
                this.requestUrl = this.requestUrl + "/v1/remote-config/debug";
            } else {
                this.requestUrl = this.requestUrl + "/v1/remote-config/get";
            }


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
