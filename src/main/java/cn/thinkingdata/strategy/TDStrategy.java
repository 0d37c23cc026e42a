/*
 * Static entry point of the strategy SDK. Loading the class registers observers with the analytics
 * and remote-config event sources. init checks its arguments and hands the real setup to a
 * background task. The init flag is set only through setHasInit, not by init, and fetching and
 * client parameters pass through to TDRemoteConfig.
 */
package cn.thinkingdata.strategy;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.remoteconfig.receiver.TDRemoteConfigObservable;
import cn.thinkingdata.strategy.core.result.StrategyResultHolder;
import cn.thinkingdata.strategy.core.result.TDStrategyResultListener;
import cn.thinkingdata.strategy.receiver.AnalyticsObserver;
import cn.thinkingdata.strategy.receiver.RemoteConfigObserver;
import cn.thinkingdata.strategy.task.TaskExecutor;

import org.json.JSONObject;

public class TDStrategy {

    private static boolean isHasInit;

    public static Context mContext;

    static {
        // Runs once when the class loads, so both observers are registered before any init call
        // and even if init returns early.
        TDAnalyticsObservable.getInstance().registerObserver(new AnalyticsObserver());
        TDRemoteConfigObservable.getInstance().addObserver(new RemoteConfigObserver());
    }

    public static void setHasInit(boolean hasInit) {
        isHasInit = hasInit;
    }

    public static boolean isInit() {
        return isHasInit;
    }

    /**
     * 初始化
     *
     * @param context   Context
     * @param appId     appId
     * @param serverUrl 服务器地址
     */
    public static void init(Context context, String appId, String serverUrl) {
        init(context, new TDStrategySettings(appId, serverUrl));
    }

    public static void init(Context context, TDStrategySettings settings) {
        // A null context or settings, or an empty appId or serverUrl, makes the call return
        // without doing anything.
        if (context == null) {
            return;
        }
        if (settings == null) {
            return;
        }
        if (TextUtils.isEmpty(settings.appId)) {
            return;
        }
        if (TextUtils.isEmpty(settings.serverUrl)) {
            return;
        }
        // The application context is stored, while InitTask still receives the context the caller
        // passed in.
        mContext = context.getApplicationContext();
        TaskExecutor.getInstance().execute(new InitTask(context, settings));
    }


    /**
     * 手动拉取最新策略配置
     */
    public static void fetch() {
        // Asks TDRemoteConfig for the td_strategy config name, with an empty string as the first
        // argument.
        TDRemoteConfig.fetch("", "td_strategy");
    }

    @Deprecated
    public static void addClientParams(JSONObject jsonObject) {
        TDRemoteConfig.addClientParams(jsonObject);
    }

    @Deprecated
    public static void removeClientParam(String key) {
        TDRemoteConfig.removeClientParam(key);
    }

    public static String getSDKVersion() {
        return "1.3.0";
    }

    /**
     * 设置日志模式
     *
     * @param enabled 是否开启
     */
    public static void enableLog(boolean enabled) {
        TaskExecutor.getInstance().execute(new EnableLogTask(enabled));
    }

    public enum TDStrategyMode {
        NORMAL,

        DEBUG
    }

    public static void setTriggerListener(TDStrategyResultListener listener) {
        StrategyResultHolder holder = StrategyResultHolder.getInstance();
        // Only the first listener is kept, and later calls are ignored once the list holds one.
        // Locking on the holder keeps the size check and the add together.
        synchronized (holder) {
            if (holder.listeners.size() == 0) {
                holder.listeners.add(listener);
            }
        }
    }

}
