/*
 * Keeps one process-wide list of per-app switches that say whether the remote-config client or the
 * strategy client is turned off. loadLocalConfig seeds the list from JSON saved in
 * SharedPreferences and then starts an asynchronous request that RemoteConfigCallback handles.
 * Parsed items are appended under configLock, and the stop checks scan the same list under the
 * same lock.
 */
package cn.thinkingdata.remoteconfig.sysconfig;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.thinkingdata.core.network.Request;
import cn.thinkingdata.core.network.TEHttpClient;
import cn.thinkingdata.remoteconfig.utils.LocalConfigStore;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统设置配置管理器
 */
public class SystemConfigManager {

    /**
     * 懒汉式单例模式
     */
    private static volatile SystemConfigManager instance;

    /**
     * 系统配置项列表访问锁
     */
    private final Object configLock = new Object();

    /**
     * 系统配置项列表
     */
    private final List<SystemConfigItem> systemConfigs = new ArrayList<>();

    private SystemConfigManager() {
    }

    /**
     * 使用指定管理器解析系统配置
     */
    public static void parseConfig(SystemConfigManager manager, String appId, String systemConfigJson) {
        // Static entry that lets code holding a manager push JSON into that manager's list through
        // the private parser.
        manager.parseSystemConfig(appId, systemConfigJson);
    }

    public static SystemConfigManager getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that pass the unlocked check.
        if (instance == null) {
            synchronized (SystemConfigManager.class) {
                if (instance == null) {
                    instance = new SystemConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns on the first item whose appId and configName both match. A disabled item stops
     * everything; otherwise sdkVersion must appear in its version list. No match, or a match with
     * a null list, means not stopped. Items are only appended, so with duplicate keys the earliest
     * parsed item decides.
     */
    private boolean isStop(String appId, String configName, String sdkVersion) {
        synchronized (configLock) {

            for (SystemConfigItem systemConfig : systemConfigs) {

                if (TextUtils.equals(appId, systemConfig.appId) && TextUtils.equals(configName, systemConfig.configName)) {

                    if (systemConfig.disabled) {
                        return true;
                    } else {
                        return systemConfig.disabledVersionList != null && systemConfig.disabledVersionList.contains(sdkVersion);
                    }

                }

            }

        }

        return false;
    }

    private void parseSystemConfig(String appId, String systemConfigJson) {

        try {

            JSONObject jsonObject = new JSONObject(systemConfigJson);
            Iterator<String> keyIterator = jsonObject.keys();
            // 遍历每个节点的配置信息
            while (keyIterator.hasNext()) {

                String systemConfigKey = keyIterator.next();
                JSONObject configJson = jsonObject.optJSONObject(systemConfigKey);

                // Each top-level key names one switch, and keys whose value is not a JSON object
                // are skipped.
                if (configJson == null) continue;

                SystemConfigItem systemConfigItem = new SystemConfigItem();
                systemConfigItem.appId = appId;
                systemConfigItem.configName = systemConfigKey;
                // optBoolean gives false when the field is absent, so a switch stays on unless it
                // is marked disabled.
                systemConfigItem.disabled = configJson.optBoolean("disabled");

                JSONArray disableVersionArrayJson = configJson.optJSONArray("disabled_version_list");

                // Without the array the list stays null, and isStop reads that as no version being
                // blocked.
                if (disableVersionArrayJson != null) {

                    systemConfigItem.disabledVersionList = new ArrayList<>();

                    for (int index = 0; index < disableVersionArrayJson.length(); index++) {
                        systemConfigItem.disabledVersionList.add(disableVersionArrayJson.optString(index));
                    }

                }

                synchronized (configLock) {
                    systemConfigs.add(systemConfigItem);
                }

            }

        } catch (JSONException e) {
            // Malformed input fails in the JSONObject constructor, so nothing is added for it.
            e.printStackTrace();
        }

    }

    /**
     * 指定 appid 对应的设置是否已存在
     */
    public boolean isFindAppIdConfig(String appId) {

        synchronized (configLock) {

            for (SystemConfigItem systemConfig : systemConfigs) {
                if (systemConfig != null && TextUtils.equals(systemConfig.appId, appId)) {
                    return true;
                }
            }

        }

        return false;
    }

    public boolean isRCCStop(String appId) {
        return isStop(appId, "rcc_client", "1.2.5");
    }

    public boolean isStrategyStop(String appId, String sdkVersion) {
        // Strategy counts as stopped when the whole remote-config client is stopped or when the
        // strategy switch blocks this version.
        return isRCCStop(appId) || (isStop(appId, "strategy_client", sdkVersion));
    }

    public void loadLocalConfig(String appId, String apiUrl) {

        // Any existing item for the appId ends the call, so both the local read and the remote
        // fetch are skipped.
        if (isFindAppIdConfig(appId)) {
            return;
        }

        String key = "td_system_config_" + appId;
        String defValue = "{}";
        SharedPreferences sharedPreferences = LocalConfigStore.getInstance().sharedPreferences;
        // With no preferences store or no saved entry, the value is an empty JSON object, which
        // adds no items.
        String value = sharedPreferences != null ? sharedPreferences.getString(key, defValue) : defValue;

        parseSystemConfig(appId, value);

        loadRemoteSystemConfig(appId, apiUrl);

    }

    /**
     * 异步拉取系统配置信息
     */
    public void loadRemoteSystemConfig(String appId, String apiUrl) {

        if (apiUrl != null) {

            try {

                // A malformed apiUrl throws here, and the call ends without sending a request.
                URL url = new URL(apiUrl);

                // getPort returns -1 when no port is written, so only an explicit port is kept.
                // The path and query of apiUrl are dropped in favour of the config endpoint.
                String BASE_URL = url.getProtocol() + "://" + url.getHost() + (url.getPort() > 0 ?
                        ":" + url.getPort() : "");

                TEHttpClient tdHttpClient = new TEHttpClient.Builder().build();

                StringBuilder sb = new StringBuilder(BASE_URL).append("/v1/remote-config/config")
                        .append("?appid=").append(appId);

                Request request = new Request.Builder()
                        .url(sb.toString())
                        .get()
                        .build();

                tdHttpClient.newCall(request).enqueue(new RemoteConfigCallback(this, appId));

            } catch (Exception e) {
            }

        }

    }

}
