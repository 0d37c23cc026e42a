/*
 * Reads analytics configuration from three sources: per-app string values from the replaceable
 * propertyReader, resolved through ConfigValue flags; booleans and resource ids in the app's
 * manifest meta-data; and Android system properties through reflection. The typed per-app getters
 * share one pattern: with no appId, or an empty or unparsable value, the flag is resolved with
 * null, otherwise the parsed value is passed to resolve. Derived limits such as batch sizes clamp
 * those values to fixed ranges or depend on API-level and version checks. metadataLite and
 * isMainProcess are computed on first use and then cached.
 */
package app.analytics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.GuardedBy;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import app.api.internal.Preconditions;

import app.analytics2.ApiLevelCheck;
import app.analytics2.ApiLevelCheck2;
import com.google.android.gms.common.wrappers.Wrappers;
import app.util2.ProcessInfo;

/** App-wide configuration access based on measurement flags. */
public final class AppConfig extends BaseComponent {
  /**
   * Null means the manifest has not been read yet; isMainProcessCached's sibling isMeasurementLite
   * fills it once.
   */
  public Boolean metadataLite;
  /**
   * Null until isMainProcessCached computes it under the lock; it is not recomputed afterwards.
   */
  public Boolean isMainProcess;

  public String debugAppId;

  /**
   * Every per-app getter reads through this reader; setPropertyReader swaps it out.
   */
  public StringTransformer propertyReader = new NullStringTransformer();

  public AppConfig(AppContext context) {
    super(context);
  }

  public static long getDefaultSessionTimeout() {
    return MeasurementFlags.timeoutDefault.resolve(null /* serverValue */);
  }

  public static long getDefaultSampleRate() {
    return MeasurementFlags.sampleDefault.resolve(null /* serverValue */);
  }

  public String getSystemProperty(String name, String defVal) {
    try {
      // SystemProperties.get is static, so invoke is called with a null receiver; each reflective
      // failure below is logged as a warning and falls through to return defVal.
      Class<?> systemProperties = Class.forName("android.os.SystemProperties");
      Method get = systemProperties.getMethod("get", String.class, String.class);

      String property = (String) get.invoke(null, name, defVal);
      Preconditions.checkNotNull(property);
      return property;
    } catch (ClassNotFoundException ex) {
      getLogger().warn().log("Could not find SystemProperties class", ex);
    } catch (NoSuchMethodException ex) {
      getLogger().warn().log("Could not find SystemProperties.get() method", ex);
    } catch (IllegalAccessException ex) {
      getLogger().warn().log("Could not access SystemProperties.get()", ex);
    } catch (InvocationTargetException ex) {
      getLogger().warn().log("SystemProperties.get() threw an exception", ex);
    }
    return defVal;
  }

  @WorkerThread
  public double getDoubleValue(String appId, ConfigValue<Double> configValue) {
    // Without an appId the reader is skipped and the flag resolves with no server value.
    if (appId == null) {
      return configValue.resolve(null /* serverValue */);
    }

    // The flag's default is handed to the reader together with the appId.
    String property = propertyReader.transform(appId, configValue.getDefault());
    if (TextUtils.isEmpty(property)) {
      return configValue.resolve(null /* serverValue */);
    }
    // Unparsable text such as "abc" throws NumberFormatException and resolves the same way as an
    // empty value.
    try {
      return configValue.resolve(Double.parseDouble(property));
    } catch (NumberFormatException ignored) {
      return configValue.resolve(null /* serverValue */);
    }
  }

  public int getMaxEventsPerBatch(@Size(min = 1L) String appId) {
    return getBoundedInt(
        appId,
        MeasurementFlags.maxEventsPerBatch,
        500,
        2000);
  }

  @WorkerThread
  public int getBoundedInt(String appId, ConfigValue<Integer> configValue, int min, int max) {
    int value = getIntValueOrDefault(appId, configValue);
    // Clamps into [min, max]: with 500 and 2000, a value of 3000 gives min(3000, 2000) = 2000, and
    // 100 gives max(100, 500) = 500.
    return Math.max(Math.min(value, max), min);
  }

  public void setPropertyReader(StringTransformer reader) {
    propertyReader = reader;
  }

  public int getMaxBatchSize(String appId, boolean limitEnabled) {
    // Without API support, or with batchSizeEnabled off (read globally with a null appId), the
    // size is fixed at 100; otherwise it is clamped to 100..500 when limited, or 500.
    if (!ApiLevelCheck.isSupported() || !getAppConfig().getBooleanValue(
        null /* appId */, MeasurementFlags.batchSizeEnabled)) {
      return 100;
    }
    if (limitEnabled) {
      return getBoundedInt(
          appId,
          MeasurementFlags.batchSizeFlag,
          100,
          500);
    } else {
      return 500;
    }
  }

  public boolean getBooleanDefault(ConfigValue<Boolean> configValue) {
    return getBooleanValue(null /* appId */, configValue);
  }

  /** Returns the app's value of the default {@code int} flag. */
  @WorkerThread
  public int getIntValue(@Size(min = 1) String appId) {
    return getIntValueOrDefault(appId, MeasurementFlags.defaultIntFlag);
  }

  /** Returns the app's {@code int} value of the flag, resolved without a value if unset or invalid. */
  @WorkerThread
  public int getIntValueOrDefault(String appId, ConfigValue<Integer> configValue) {
    if (appId == null) {
      return configValue.resolve(null /* serverValue */);
    }

    String property = propertyReader.transform(appId, configValue.getDefault());
    if (TextUtils.isEmpty(property)) {
      return configValue.resolve(null /* serverValue */);
    }
    try {
      return configValue.resolve(Integer.parseInt(property));
    } catch (NumberFormatException ignored) {
      return configValue.resolve(null /* serverValue */);
    }
  }

  public int getMaxUserProperties(@Size(min = 1L) String appId) {
    return getBoundedInt(
        appId,
        MeasurementFlags.userPropertyLimit,
        25,
        100);
  }

  public int getMaxEventsFloor(String appId, boolean limitEnabled) {
    int maxBatchSize = getMaxBatchSize(appId, limitEnabled);
    // Raises the batch size to at least 256: a batch size of 100 yields 256, while 500 yields 500.
    return Math.max(maxBatchSize, 256);
  }

  public int getMaxEventsDefault() {
    return getVersionChecker().isVersionAtLeast(201500000, true)
        ? 100
        : 25;
  }

  public int getMaxSamplingRate() {
    // All three checks must pass for 35; if any one fails the rate is 0.
    if (ApiLevelCheck2.isSupported()
        && getAppConfig().getBooleanValue(null /* appId */, MeasurementFlags.samplingEnabledFlag)
        && getVersionChecker().isVersionAtLeast(231100000, true)) {
      return 35;
    }
    return 0;
  }

  /** Returns the app's value of the default {@code long} flag. */
  @WorkerThread
  public long getLongValue(String appId) {
    return getLongValueOrDefault(appId, MeasurementFlags.defaultLongFlag);
  }

  /** Returns the app's {@code long} value of the flag, resolved without a value if unset or invalid. */
  @WorkerThread
  public long getLongValueOrDefault(String appId, ConfigValue<Long> configValue) {
    if (appId == null) {
      return configValue.resolve(null /* serverValue */);
    }

    // Same fallback rules as the int and double getters, parsing with Long.parseLong.
    String property = propertyReader.transform(appId, configValue.getDefault());
    if (TextUtils.isEmpty(property)) {
      return configValue.resolve(null /* serverValue */);
    }
    try {
      return configValue.resolve(Long.parseLong(property));
    } catch (NumberFormatException ignored) {
      return configValue.resolve(null /* serverValue */);
    }
  }

  /** Returns the app's value of the default string flag. */
  @WorkerThread
  public String getStringValue(String appId) {
    return getStringValueOrDefault(appId, MeasurementFlags.stringDefault);
  }

  /** Returns the app's string value of the flag. */
  @WorkerThread
  public String getStringValueOrDefault(String appId, ConfigValue<String> configValue) {
    if (appId == null) {
      return configValue.resolve(null);
    }
    // Unlike the numeric getters, an empty reader result is passed to resolve as is rather than
    // replaced by null.
    String property = propertyReader.transform(appId, configValue.getDefault());
    return configValue.resolve(property);
  }

  public boolean getBooleanValueOrDefault(String appId, ConfigValue<Boolean> configValue) {
    return getBooleanValue(appId, configValue);
  }

  /** Returns {@code ConsentStatus} from the manifest meta-data, or {@code UNINITIALIZED}. */
  public ConsentStatus getManifestPolicy(String key) {
    // The key must be non-empty; a missing bundle or absent key leaves property null, which maps
    // to UNINITIALIZED.
    Preconditions.checkNotEmpty(key);
    Bundle metadata = getMetadataBundle();
    Object property = null;
    if (metadata == null) {
      getLogger().warn().log("Failed to load metadata: Metadata bundle is null");
    } else {
      property = metadata.get(key);
    }
    if (property == null) {
      return ConsentStatus.UNINITIALIZED;
    } else if (Boolean.TRUE.equals(property)) {
      return ConsentStatus.GRANTED;
    } else if (Boolean.FALSE.equals(property)) {
      return ConsentStatus.DENIED;
    } else if ("default".equals(property)) {
      return ConsentStatus.DEFAULT;
    } else {
      getLogger().error().log("Invalid manifest metadata for", key);
      return ConsentStatus.UNINITIALIZED;
    }
  }

  /** Returns a boolean read from the manifest meta-data, or null. */
  @VisibleForTesting
  public Boolean getManifestBoolean(@Size(min = 1L) String key) {
    Preconditions.checkNotEmpty(key);
    Bundle metadata = getMetadataBundle();
    if (metadata == null) {
      getLogger().warn().log("Failed to load metadata: Metadata bundle is null");
      return null;
    }
    // The containsKey check keeps an absent key (null) apart from a stored false; a stored value
    // that is not a boolean reads as false from getBoolean.
    if (!metadata.containsKey(key)) {
      return null;
    }
    return metadata.getBoolean(key);
  }

  /** Returns the app's {@code boolean} value of the flag, where "1" means true. */
  @WorkerThread
  public boolean getBooleanValue(String appId, ConfigValue<Boolean> configValue) {
    if (appId == null) {
      return configValue.resolve(null /* serverValue */);
    }

    String property = propertyReader.transform(appId, configValue.getDefault());
    if (TextUtils.isEmpty(property)) {
      return configValue.resolve(null /* serverValue */);
    }

    // Only the exact text "1" is true; any other non-empty value, such as "true" or "0", resolves
    // as false.
    boolean serverValue = "1".equals(property);
    return configValue.resolve(serverValue);
  }

  /** Returns the deferred deep link set in a debug system property. */
  public String getDebugDeepLink() {
    return getSystemProperty("debug.deferred.deeplink", "");
  }

  @VisibleForTesting
  public List<String> getManifestStringArray(@Size(min = 1L) String key) {
    Preconditions.checkNotEmpty(key);
    Bundle metadata = getMetadataBundle();
    Integer arrayResId = null;
    if (metadata == null) {
      getLogger().warn().log("Failed to load metadata: Metadata bundle is null");
    } else if (metadata.containsKey(key)) {
      // A stored value that is not an int reads as 0 from getInt.
      arrayResId = metadata.getInt(key);
    }
    if (arrayResId == null) {
      return null;
    }
    try {
      String[] stringArray = getContext().getResources().getStringArray(arrayResId);
      if (stringArray == null) {
        return null;
      }
      return Arrays.asList(stringArray);
    } catch (Resources.NotFoundException e) {
      getLogger().warn().log("Failed to load string array from metadata: resource not found", e);
      return null;
    }
  }

  public void setDebugAppId(String debugAppId) {
    this.debugAppId = debugAppId;
  }

  /** Returns the app's value of the default boolean flag. */
  @WorkerThread
  public boolean getBooleanFlag(String appId) {
    return getBooleanValue(appId, MeasurementFlags.booleanDefault);
  }

  public boolean isEventSamplingEnabled(String appId) {
    // The reader is called with a literal key as its second argument instead of a flag default,
    // and only an exact "1" counts as enabled.
    return "1".equals(propertyReader.transform(appId, "measurement.event_sampling_enabled"));
  }

  public boolean isGaiaCollectionEnabled(String appId) {
    return "1".equals(propertyReader.transform(appId, "gaia_collection_enabled"));
  }

  public String getSystemDebugAppId() {
    return getSystemProperty("debug.firebase.analytics.app", "");
  }

  /**
   * The data collection switch that disables all automatic data collection.
   *
   * <p>Returns true if set to true in the manifest, otherwise returns false.
   */
  public boolean isAnalyticsDeactivated() {
    Boolean dataCollectionDefaultEnabled = getManifestBoolean(
        "firebase_analytics_collection_deactivated");
    // Only an explicit true deactivates collection; an absent key or false leaves it active.
    return dataCollectionDefaultEnabled != null && dataCollectionDefaultEnabled;
  }

  public boolean isAdidCollectionEnabled() {
    Boolean dataCollectionDefaultEnabled = getManifestBoolean(
        "google_analytics_adid_collection_enabled");
    // The default runs the other way: an absent key means enabled, and only an explicit false
    // disables it.
    return dataCollectionDefaultEnabled == null || dataCollectionDefaultEnabled;
  }

  public String getDebugAppId() {
    return debugAppId;
  }

  public boolean isScreenReportingEnabled() {
    Boolean screenReportingEnabled = getManifestBoolean(
        "google_analytics_automatic_screen_reporting_enabled");
    // As with ad id collection, screen reporting is on unless the manifest sets it to false.
    return screenReportingEnabled == null || screenReportingEnabled;
  }

  @WorkerThread
  public boolean isMeasurementLite() {
    // The manifest is read once; a missing key is cached as false, and later manifest values are
    // not re-read.
    if (metadataLite == null) {
      metadataLite = getManifestBoolean("app_measurement_lite");
      if (metadataLite == null) {
        metadataLite = false;
      }
    }
    // The result is also true whenever the app context disallows the lite package, whatever the
    // manifest says.
    return metadataLite || !appContext.isLitePackageAllowed();
  }

  @VisibleForTesting
  public Bundle getMetadataBundle() {
    try {
      // A null PackageManager, a null ApplicationInfo or an unknown package name each log a
      // warning and return null; metaData itself is null when the manifest declares no meta-data.
      if (getContext().getPackageManager() == null) {
        getLogger().warn().log("Failed to load metadata: PackageManager is null");
        return null;
      }
      ApplicationInfo applicationInfo =
          Wrappers.packageManager(getContext())
              .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
      if (applicationInfo == null) {
        getLogger().warn().log("Failed to load metadata: ApplicationInfo is null");
        return null;
      } else {
        return applicationInfo.metaData;
      }
    } catch (PackageManager.NameNotFoundException e) {
      getLogger().warn().log("Failed to load metadata: Package name not found", e);
      return null;
    }
  }

  @GuardedBy("this.isMainProcess")
  public boolean isMainProcessCached() {
    // Double-checked: the unlocked null check skips the lock once the value is set, and the second
    // check inside stops two threads from both computing it.
    if (isMainProcess == null) {
      synchronized (this) {
        if (isMainProcess == null) {
          ApplicationInfo applicationInfo = getContext().getApplicationInfo();
          String currentPid = ProcessInfo.getProcessName();
          if (applicationInfo != null) {
            String packageName = applicationInfo.processName;
            // The process counts as main when the application's processName equals the current
            // process name; a null processName gives false.
            isMainProcess = packageName != null && packageName.equals(currentPid);
          }
          // Only reached when getApplicationInfo returned null, in which case the process is
          // assumed to be the main one.
          if (isMainProcess == null) {
            isMainProcess = true;
            getLogger().warn().log("My process not in the list of running processes");
          }
        }
      }
    }
    return isMainProcess;
  }
}
