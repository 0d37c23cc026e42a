/*
 * Pairs an appId with a configName to identify one remote config entry. equals compares only these
 * two fields, null-safely, and ignores the mutable disabled flag.
 */
package cn.thinkingdata.remoteconfig.task;

import android.text.TextUtils;

/**
 * 远程配置信息的键
 */
public final class ConfigKey {

    public final String appId;
    public final String configName;

    public boolean disabled;

    public ConfigKey(String appId, String configName) {
        this.appId = appId;
        this.configName = configName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ConfigKey) {
            ConfigKey configKey = (ConfigKey) o;
            return TextUtils.equals(appId, configKey.appId) && TextUtils.equals(configName, configKey.configName);
        }
        return false;
    }

}
