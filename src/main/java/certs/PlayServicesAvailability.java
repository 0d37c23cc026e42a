package certs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import app.annotations.Preserved;

import com.google.android.gms.common.wrappers.Wrappers;

import compat.PendingIntentFlags;

import internal.ApiVisibility;

import app.api.internal.Generated;

import com.google.android.gms.common.util.DeviceProperties;

@Generated
@Preserved
public class PlayServicesAvailability {
  @NonNull
  @Preserved
  public static final String GMS_PACKAGE_NAME = "com.google.android.gms";
  @NonNull
  @Preserved
  public static final String VENDING_PACKAGE_NAME = "com.android.vending";
  @Preserved
  public static final String KEY_D = "d";
  @Preserved
  public static final String KEY_N = "n";
  @Preserved
  public static final int GMS_VERSION = PlayServicesAvailabilityLight.EXPECTED_VERSION_CODE;

  @Preserved
  public void initialize(@NonNull Context context) {
    PlayServicesAvailabilityLight.cancelAvailabilityErrorNotifications(context);
  }

  @Generated
  @Preserved
  public int getPlayServicesAvailability(@NonNull Context context) {
    return PlayServicesAvailabilityLight.getGooglePlayServicesVersion(context);
  }

  @Generated
  @Preserved
  public int getClientVersion(@NonNull Context context) {
    return PlayServicesAvailabilityLight.getInstalledGmsVersion(context);
  }

  @Deprecated
  @Nullable
  @Generated
  @Preserved
  public Intent getErrorIntent(int statusCode) {
    return getErrorResolutionIntent(null, statusCode, null);
  }

  @Nullable
  @Preserved
  public PendingIntent getErrorPendingIntent(@NonNull Context context, int statusCode,
      int requestCode) {
    return getErrorPendingIntent(context, statusCode, requestCode, null);
  }

  @Nullable
  @Generated
  @Preserved
  public Intent getErrorResolutionIntent(@Nullable Context context, int statusCode,
      @Nullable String tag) {
    if (statusCode == 1 || statusCode == 2) {
      if (context != null && DeviceProperties.isWearable(context)) {
        Intent result = new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION");
        result.setPackage("com.google.android.wearable.app");
        return result;
      }
      // Campaign id: gcore_<version>-<tag>-<package name>-<package version code>
      StringBuilder uri = new StringBuilder();
      uri.append("gcore_");
      uri.append(GMS_VERSION);
      uri.append("-");
      if (!TextUtils.isEmpty(tag)) {
        uri.append(tag);
      }
      uri.append("-");
      if (context != null) {
        uri.append(context.getPackageName());
      }
      uri.append("-");
      if (context != null) {
        try {
          uri.append(Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {}
      }
      String referrer = uri.toString();
      Intent intent = new Intent("android.intent.action.VIEW");
      Uri.Builder builder = Uri.parse("market://details").buildUpon().appendQueryParameter("id", "com.google.android.gms");
      if (!TextUtils.isEmpty(referrer)) {
        builder.appendQueryParameter("pcampaignid", referrer);
      }
      intent.setData(builder.build());
      intent.setPackage("com.android.vending");
      intent.addFlags(524288);
      return intent;
    } else if (statusCode != 3) {
      return null;
    } else {
      Uri packageUri = Uri.fromParts("package", "com.google.android.gms", null);
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(packageUri);
      return intent;
    }
  }

  @Nullable
  @Generated
  @Preserved
  public PendingIntent getErrorPendingIntent(@NonNull Context context, int statusCode,
      int requestCode, @Nullable String meta) {
    Intent intent = getErrorResolutionIntent(context, statusCode, meta);
    return intent == null ? null : PendingIntent.getActivity(context, requestCode, intent, PendingIntentFlags.FLAGS | PendingIntent.FLAG_UPDATE_CURRENT);
  }

  @NonNull
  @Preserved
  public String getErrorString(int errorCode) {
    return PlayServicesAvailabilityLight.getErrorMessage(errorCode);
  }

  @ResultIgnorabilityUnspecified
  @Preserved
    @ApiVisibility
  public int isGooglePlayServicesAvailable(@NonNull Context context) {
    return checkGooglePlayServicesAvailable(context, GMS_VERSION);
  }

  @Preserved
  public int checkGooglePlayServicesAvailable(@NonNull Context context, int version) {
    int availability = PlayServicesAvailabilityLight.getAvailabilityStatus(context, version);
    if (PlayServicesAvailabilityLight.isRecoverableGmsError(context, availability)) {
      return 18;
    }
    return availability;
  }

  @Generated
  @Preserved
  public boolean isUserRecoverableError(@NonNull Context context, int statusCode) {
    return PlayServicesAvailabilityLight.isRecoverableGmsError(context, statusCode);
  }

  @Preserved
  public boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
    return PlayServicesAvailabilityLight.isPackageInstalled(context, packageName);
  }

  @Generated
  @Preserved
  public boolean isPlayServicesUid(@NonNull Context context, int packageUid) {
    return PlayServicesAvailabilityLight.isPlayStoreMissingError(context, packageUid);
  }

  @Preserved
  public boolean isUserResolvableError(int errorCode) {
    return PlayServicesAvailabilityLight.isUserRecoverableError(errorCode);
  }

  @Preserved
  public void requireGooglePlayServices(@NonNull Context context, int requiredVersion) throws GooglePlayServicesRepairableException,
      GooglePlayServicesNotAvailableException {
    PlayServicesAvailabilityLight.ensureGooglePlayServicesAvailable(context, requiredVersion);
  }

  @Preserved
  public PlayServicesAvailability() {
  }

  @NonNull
  @Preserved
  @Generated
  public static PlayServicesAvailability getInstance() {
    return PlayServicesAvailability.INSTANCE;
  }

  public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();
}
