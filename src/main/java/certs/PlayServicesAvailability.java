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

import pm.PackageInfoProvider;

import compat.PendingIntentFlags;

import internal.ApiVisibility;

import app.api.internal.Generated;

import device.WearableUtils;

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
  public static final int GMS_VERSION = PlayServicesAvailability2.EXPECTED_VERSION_CODE;

  @Preserved
  public void initialize(@NonNull Context context) {
    PlayServicesAvailability2.cancelAvailabilityErrorNotifications(context);
  }

  @Generated
  @Preserved
  public int getPlayServicesAvailability(@NonNull Context context) {
    return PlayServicesAvailability2.getGooglePlayServicesVersion(context);
  }

  @Generated
  @Preserved
  public int getClientVersion(@NonNull Context context) {
    return PlayServicesAvailability2.getInstalledGmsVersion(context);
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
      if (context != null && WearableUtils.isWearable(context)) {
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
          uri.append(PackageInfoProvider.getInstance(context).getPackageInfo(context.getPackageName(), 0).versionCode);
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
    return PlayServicesAvailability2.getErrorMessage(errorCode);
  }

  @ResultIgnorabilityUnspecified
  @Preserved
    @ApiVisibility
  public int isGooglePlayServicesAvailable(@NonNull Context context) {
    return checkGooglePlayServicesAvailable(context, GMS_VERSION);
  }

  @Preserved
  public int checkGooglePlayServicesAvailable(@NonNull Context context, int version) {
    int availability = PlayServicesAvailability2.getAvailabilityStatus(context, version);
    if (PlayServicesAvailability2.isRecoverableGmsError(context, availability)) {
      return 18;
    }
    return availability;
  }

  @Generated
  @Preserved
  public boolean isUserRecoverableError(@NonNull Context context, int statusCode) {
    return PlayServicesAvailability2.isRecoverableGmsError(context, statusCode);
  }

  @Preserved
  public boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
    return PlayServicesAvailability2.isPackageInstalled(context, packageName);
  }

  @Generated
  @Preserved
  public boolean isPlayServicesUid(@NonNull Context context, int packageUid) {
    return PlayServicesAvailability2.isPlayStoreMissingError(context, packageUid);
  }

  @Preserved
  public boolean isUserResolvableError(int errorCode) {
    return PlayServicesAvailability2.isUserRecoverableError(errorCode);
  }

  @Preserved
  public void requireGooglePlayServices(@NonNull Context context, int requiredVersion) throws GooglePlayServicesRepairableException,
      GooglePlayServicesNotAvailableException {
    PlayServicesAvailability2.ensureGooglePlayServicesAvailable(context, requiredVersion);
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
