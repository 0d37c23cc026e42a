/*
 * Collects device traits. initialize records the UTC offset in minutes and a lowercase
 * language-country tag, which the getters return behind checkInitialized.
 * hasDasherOrUnicornAccount asks AccountManager, on a worker thread, for Google accounts with
 * either of two features. It caches the Boolean answer together with the time it was found.
 * resetAccountState clears both, so the next call queries again.
 */
package app.analytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.pm.PackageManager;

import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 设备用户特征
 */
public final class DeviceProfile extends InitializableComponent {
    public long offsetMinutes;  // 表示当前时区与UTC（零时区）时间相差的分钟数
    public String localeTag;  // 本地化信息，格式为小写的"语言代码-国家代码"
    public Boolean hasAccountCache;  // 缓存设备上是否存在托管/统一类型的谷歌账户
    public AccountManager accountManager;  // 系统的安卓账户管理器
    public long lastCheckTime;  // 时间戳记录，用于判断hasAccountCache是否过期

    public DeviceProfile(AppContext context) {
        super(context);
    }

    @Override
    public final boolean initialize() {
        Calendar cal = Calendar.getInstance();  // 获取当前时间
        // 计算当前时区与UTC（零时区）时间相差的分钟数（含夏令时偏移）
        this.offsetMinutes = TimeUnit.MINUTES.convert((long)(cal.get(15) + cal.get(16)), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();  // 获取本地化信息
        // 格式化语言代码和国家代码
        this.localeTag = locale.getLanguage().toLowerCase(Locale.ENGLISH) + "-" + locale.getCountry().toLowerCase(Locale.ENGLISH);
        return false;
    }

    /**
     * 检查设备上是否存在具有service_HOSTED或service_uca特性的Google账户，结果缓存一天
     *
     * @return 存在这样的账户时返回true
     */
    @WorkerThread
    public final boolean hasDasherOrUnicornAccount() {
        // 检查是否在工作线程
        checkOnWorkerThread();
        // 获取当前时间
        long currentTime = getClock().currentTimeMillis();
        // 若上次检查时间超过1天，则清空缓存
        if (currentTime - lastCheckTime > 86400000L) {
            // 86400000 ms is one day. An expired answer is dropped so the accounts are queried
            // again; with lastCheckTime still at its starting 0, the check compares against time
            // zero.
            hasAccountCache = null;
        }
        // 若有缓存结果，则直接返回
        if (hasAccountCache != null) {
            return hasAccountCache;
        } else if (ContextCompat.checkSelfPermission(getContext(), "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
            // 检查GET_ACCOUNTS权限是否已授予。如果没有，则缓存false并立即返回。
            getLog().info().log("Permission error checking for dasher/unicorn accounts");
            lastCheckTime = currentTime;
            // A missing GET_ACCOUNTS grant is cached as false for a day like any other answer, so
            // granting it later takes effect only after expiry or resetAccountState.
            hasAccountCache = Boolean.FALSE;
            return false;
        } else {
            // 如果没有账户管理器，则获取账户管理器
            if (accountManager == null) {
                // Fetched once and reused by later calls.
                accountManager = AccountManager.get(getContext());
            }

            // getResult blocks until AccountManager answers, which is why the method requires a
            // worker thread. The HOSTED feature is tried first, and the uca query runs only if
            // that finds no account.
            try {
                // 获取具有service_HOSTED特性的账户
                Account[] accounts = (Account[])accountManager.getAccountsByTypeAndFeatures("com.google", new String[]{"service_HOSTED"}, null, null).getResult();
                // 如果存在，则设置缓存并返回true
                if (accounts != null && accounts.length > 0) {
                    hasAccountCache = Boolean.TRUE;
                    lastCheckTime = currentTime;
                    return true;
                }
                // 再获取具有service_uca特性的账户
                accounts = (Account[])accountManager.getAccountsByTypeAndFeatures("com.google", new String[]{"service_uca"}, null, null).getResult();
                if (accounts != null && accounts.length > 0) {
                    hasAccountCache = Boolean.TRUE;
                    lastCheckTime = currentTime;

                    return true;
                } else {
                    lastCheckTime = currentTime;
                    hasAccountCache = Boolean.FALSE;
                }
            } catch (AuthenticatorException | IOException | OperationCanceledException e) {
                // 记录异常
                getLog().warn().logValue("Exception checking account types", e);
                lastCheckTime = currentTime;
                // An error is cached as false for the day, the same as finding no account.
                hasAccountCache = Boolean.FALSE;
            }

            return false;
        }
    }

    /** 获取当前时区与UTC（零时区）时间相差的分钟数 */
    public final long getOffsetMinutes() {
        checkInitialized();
        return this.offsetMinutes;
    }

    @WorkerThread
    public final long getLastCheckTime() {
        checkOnWorkerThread();
        return this.lastCheckTime;
    }

    /** 获取设备的用户语言和国家 */
    public final String getLocaleTag() {
        checkInitialized();
        return this.localeTag;
    }

    /**
     * 重置账户状态
     */
    @WorkerThread
    public final void resetAccountState() {
        checkOnWorkerThread();
        // A null cache plus zero time makes the next hasDasherOrUnicornAccount call query afresh.
        this.hasAccountCache = null;
        this.lastCheckTime = 0L;
    }
}
