package certs;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.annotations.Preserved;

import app.api.internal.Generated;
import app.api.internal.ManifestVersionReader;
import app.api.internal.Preconditions;
import app.api.internal.StatusCode;

import com.google.errorprone.annotations.InlineMe;

import com.google.android.gms.common.wrappers.Wrappers;

import app.util2.AndroidVersions;
import app.util2.DeviceProperties;
import app.util2.PackageVersions;
import app.util2.TimeUtils;
import app.util2.UidVerifier;

/**
 * Utility methods for checking whether Google Play services is available and usable.
 */
@Preserved
@Generated
public class PlayServicesAvailabilityLight {
  /** The id for the Google Play services notification. */
  @Preserved
  public static final int NOTIFICATION_ID = 10436;
  /** The request code for a startActivityForResult invocation to Google Play services. */
  @Preserved
  public static final int GMS_REQUEST_CODE = 39789;
  /** The version code expected in the app's manifest. */
  @Deprecated
  @Preserved
  public static final int EXPECTED_VERSION_CODE;
  /** The package name of Google Play Store. */
  @NonNull
  @Preserved
  public static final String VENDING_PACKAGE = "com.android.vending";
  /** The package name of the Google Play services APK. */
  @Deprecated
  @NonNull
  @Preserved
  public static final String GMS_PACKAGE = "com.google.android.gms";
  /** The package name of Google Play games. */
  @NonNull
  @Preserved
  public static final String PLAY_GAMES_PACKAGE = "com.google.android.play.games";
  /** A flag to track whether Google Play services is valid. */
  public static boolean sIsGmsValid;
  /** A flag to track whether the Google Play services check has already run. */
  @VisibleForTesting
  public static boolean sGmsChecked;
  /** A flag to track whether the manifest version check should be skipped. */
  public static final AtomicBoolean sSkipManifestCheck = new AtomicBoolean();
  /** A flag to make sure cancelAvailabilityErrorNotifications is ever only called once in the app. */
  @Deprecated
  @Preserved
  public static final AtomicBoolean sNotificationsCancelled = new AtomicBoolean();

  static {
    EXPECTED_VERSION_CODE = 12451000;
  }

  /**
   * Creates a package context for Google Play services.
   *
   * @param context A context of the calling app.
   * @return {@link Context} or null.
   */
  @Nullable
  @Preserved
  public static Context createGmsPackageContext(@NonNull final Context context) {
    try {
      return context.createPackageContext(GMS_PACKAGE, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /**
   * Cancel GMS Core notifications for error status.
   *
   * @param context The context from which to get a {@link NotificationManager}.
   */
  @Deprecated
  @Preserved
  public static void cancelAvailabilityErrorNotifications(@NonNull final Context context) {
    if (!sNotificationsCancelled.getAndSet(true)) {
      try {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
          notificationManager.cancel(NOTIFICATION_ID);
        }
      } catch (final SecurityException e) {
        Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
      }
    }
  }

  /**
   * Skips the manifest version check.
   */
  @Preserved
  @Generated
  public static void allowManifestCheckSkip() {
    sSkipManifestCheck.set(true);
  }

  /**
   * Throw an exception if Google Play services is unavailable.
   *
   * @param context The context to check for availability.
   * @throws com.google.android.gms.common.GooglePlayServicesRepairableException If Google Play services is unavailable.
   * @throws com.google.android.gms.common.GooglePlayServicesNotAvailableException If Google Play services can't be used.
   */
  @Deprecated
  @Preserved
  public static void ensureGooglePlayServicesAvailable(@NonNull final Context context, final int minimumVersionCode)
    throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
    final int availabilityStatus = PlayServicesAvailabilityLight.getInstance().checkGooglePlayServicesAvailable(context, minimumVersionCode);
    if (availabilityStatus != 0) {
      final Intent stubError = PlayServicesAvailabilityLight.getInstance().getErrorResolutionIntent(context, availabilityStatus, "e");
      Log.e("GooglePlayServicesUtil", "GooglePlayServices not available due to error " + availabilityStatus);
      if (stubError == null) {
        throw new GooglePlayServicesNotAvailableException(availabilityStatus);
      }
      throw new GooglePlayServicesRepairableException(availabilityStatus, "Google Play Services not available", stubError);
    }
  }

  @Deprecated
  @Preserved
  @Generated
  public static int getGooglePlayServicesVersion(@NonNull final Context context) {
    try {
      return context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
      return 0;
    }
  }

  /**
   * Returns a pending intent that resolves the given error, or null if there is none.
   *
   * @param errorCode the error code, possibly as returned by {@link #getAvailabilityStatus}.
   * @param context context used to build the pending intent
   * @param requestCode the request code for the pending intent
   */
  @Nullable
  @Deprecated
  @Preserved
  @InlineMe(imports = {"com.google.android.gms.common.GoogleApiAvailabilityLight"}, replacement = "GoogleApiAvailabilityLight.getInstance().getErrorResolutionPendingIntent(context, errorCode, requestCode)")
  public static PendingIntent getErrorResolutionPendingIntent2(final int errorCode, @NonNull final Context context, final int requestCode) {
    return PlayServicesAvailabilityLight.getInstance().getErrorPendingIntent(context, errorCode, requestCode);
  }

  @Deprecated
  @Preserved
  @Generated
  public static int getInstalledGmsVersion(@NonNull final Context context) {
    Preconditions.checkState(true);
    return PackageVersions.getPlayServicesVersion(context, context.getPackageName());
  }

  /**
   * Returns the error string for a given error code.
   * @param errorCode Google Play services status code.
   * @return the error string for the given errorCode.
   */
  @Deprecated
  @NonNull
  @Preserved
  public static String getErrorMessage(final int errorCode) {
    return ConnectionResult.OooOo0o(errorCode);
  }

  /**
   * Returns a resolution intent for a given error code, or null if the error is not
   * recoverable.
   *
   * @param errorCode Google Play services status code.
   */
  @Nullable
  @Deprecated
  @Preserved
  @Generated
  @InlineMe(imports = {"com.google.android.gms.common.GoogleApiAvailabilityLight"}, replacement = "GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(null, errorCode, null)")
  public static Intent getErrorResolutionIntent2(final int errorCode) {
    return PlayServicesAvailabilityLight.getInstance().getErrorResolutionIntent(null, errorCode, null);
  }

  @Nullable
  @Preserved
  public static Resources getGmsResources(@NonNull final Context gmsContext) {
    try {
      return gmsContext.getPackageManager().getResourcesForApplication(GMS_PACKAGE);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /**
   * Checks once whether the Google Play services package passes
   * {@code checkSignature(info, true)} but not {@code checkSignature(info, false)}.
   */
  @Preserved
  @Generated
  public static boolean isGooglePlayServicesUsable(@NonNull final Context context) {
    if (!sGmsChecked) {
      try {
        final PackageInfo gmsInfo = Wrappers.packageManager(context).getPackageInfo(GMS_PACKAGE, PackageManager.GET_SIGNATURES);
        SignatureVerifier.loadKnownCerts(context);
        sIsGmsValid = gmsInfo != null && !SignatureVerifier.checkSignature(gmsInfo, false) && SignatureVerifier.checkSignature(gmsInfo, true);
      } catch (final PackageManager.NameNotFoundException e) {
        Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", e);
      } finally {
        sGmsChecked = true;
      }
    }
    return sIsGmsValid || !DeviceProperties.isUnknownDeviceType();
  }

  /**
   * Checks if Google Play services is available on this device for the expected version code.
   *
   * @return an int status code indicating the result.
   */
  @ResultIgnorabilityUnspecified
  @Deprecated
  @Preserved
  @StatusCode
  public static int getAvailabilityStatusDefault(@NonNull final Context context) {
    return getAvailabilityStatus(context, EXPECTED_VERSION_CODE);
  }

  /**
   * use {@link UidVerifier#isGooglePlayServicesUid}
   *
   * @param context context to get the package manager from.
   * @param uid UID to be tested.
   * @return whether the uid is a Google Play Services uid
   */
  @Deprecated
  @Preserved
  @InlineMe(imports = {"com.google.android.gms.common.util.UidVerifier"}, replacement = "UidVerifier.isGooglePlayServicesUid(context, uid)")
  public static boolean isGooglePlayServicesUid(@NonNull final Context context, final int uid) {
    return UidVerifier.isGooglePlayServicesUid(context, uid);
  }

  @Deprecated
  @Preserved
  public static int getAvailabilityStatus(@NonNull final Context context, final int minVersionCode) {
    try {
      context.getResources().getString(ResourceIds.StringIds.stringId);
    } catch (final Throwable stubError) {
      Log.e("GooglePlayServicesUtil", "The Google Play services resources were not found. Check your project configuration to ensure that the resources are included.");
    }
    if (!"com.google.android.gms".equals(context.getPackageName()) && !sSkipManifestCheck.get()) {
      final int manifestVersionCode = ManifestVersionReader.readManifestVersion(context);
      if (manifestVersionCode == 0) {
        throw new GooglePlayServicesMissingManifestValueException();
      }
      if (manifestVersionCode != EXPECTED_VERSION_CODE) {
        throw new GooglePlayServicesIncorrectManifestValueException(manifestVersionCode);
      }
    }
    final boolean isWearableOrTv = DeviceProperties.isWearable(context) || DeviceProperties.isTv(context);
    Preconditions.checkArgument(minVersionCode >= 0);
    final String packageName = context.getPackageName();
    final PackageManager pm = context.getPackageManager();
    PackageInfo vendingInfo = null;
    if (!isWearableOrTv) {
      try {
        vendingInfo = pm.getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES | PackageManager.GET_UNINSTALLED_PACKAGES);
      } catch (final PackageManager.NameNotFoundException e) {
        Log.w("GooglePlayServicesUtil", packageName + " requires the Google Play Store, but it is missing.");
        return 9;
      }
    }
    PackageInfo gmsInfo = null;
    try {
      gmsInfo = pm.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
    } catch (final PackageManager.NameNotFoundException e) {
      Log.w("GooglePlayServicesUtil", packageName + " requires Google Play services, but they are missing.");
      return 1;
    }
    SignatureVerifier.loadKnownCerts(context);
    if (!SignatureVerifier.checkSignature(gmsInfo, true)) {
      Log.w("GooglePlayServicesUtil", packageName + " requires Google Play services, but their signature is invalid.");
      return 9;
    } else {
      if (!isWearableOrTv) {
        Preconditions.checkNotNull(vendingInfo);
        if (!SignatureVerifier.checkSignature(vendingInfo, true)) {
          Log.w("GooglePlayServicesUtil", packageName + " requires Google Play Store, but its signature is invalid.");
          return 9;
        }
      }
      if (!isWearableOrTv && vendingInfo != null && !vendingInfo.signatures[0].equals(gmsInfo.signatures[0])) {
        Log.w("GooglePlayServicesUtil", packageName + " requires Google Play Store, but its signature doesn't match that of Google Play services.");
        return 9;
      } else if (TimeUtils.toSeconds(gmsInfo.versionCode) < TimeUtils.toSeconds(minVersionCode)) {
        final int clientVersion = gmsInfo.versionCode;
        Log.w("GooglePlayServicesUtil", "Google Play services out of date for " + packageName + ".  Requires " + minVersionCode + " but found " + clientVersion);
        return 2;
      } else {
        ApplicationInfo gmsApplicationInfo = gmsInfo.applicationInfo;
        if (gmsApplicationInfo == null) {
          try {
            gmsApplicationInfo = pm.getApplicationInfo("com.google.android.gms", 0);
          } catch (final PackageManager.NameNotFoundException e) {
            Log.wtf("GooglePlayServicesUtil", packageName + " requires Google Play services, but they're missing when getting application info.", e);
            return 1;
          }
        }
        if (!gmsApplicationInfo.enabled) {
          return 3;
        } else {
          return 0;
        }
      }
    }
  }

  /**
   * Returns true on an error code that is possibly recoverable through user action; for example,
   * if the version of Google Play services installed on the device is older than that requested by
   * the client.
   *
   * @param errorCode error code returned by isGooglePlayServicesAvailable
   * @return true if the errorCode is user recoverable error.
   */
  @Deprecated
  @Preserved
  public static boolean isUserRecoverableError(final int errorCode) {
    return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
  }

  /**
   * Returns true for error code 18, or for error code 1 when Google Play services is
   * installed or being installed.
   */
  @Deprecated
  @Preserved
  @Generated
  public static boolean isRecoverableGmsError(@NonNull final Context context, final int errorCode) {
    if (errorCode == 18) {
      return true;
    }
    if (errorCode == 1) {
      return isPackageInstalled(context, "com.google.android.gms");
    }
    return false;
  }

  /**
   * Returns true if errorCode is 9 and Google Play Store is installed or being installed.
   */
  @Deprecated
  @Preserved
  @Generated
  public static boolean isPlayStoreMissingError(@NonNull final Context context, final int errorCode) {
    if (errorCode == 9) {
      return isPackageInstalled(context, "com.android.vending");
    }
    return false;
  }

  /**
   * Returns true if the device is a sidewinder device.
   *
   * @deprecated use {@link DeviceProperties#isSidewinder(Context)}.
   */
  @Deprecated
  @Preserved
  @Generated
  @InlineMe(imports = {"com.google.android.gms.common.util.DeviceProperties"}, replacement = "DeviceProperties.isSidewinder(context)")
  public static boolean isSidewinderDevice(@NonNull final Context context) {
    return DeviceProperties.isSidewinder(context);
  }

  @TargetApi(18)
  @Preserved
  public static boolean isRestrictedUserProfile(@NonNull final Context context) {
    if (AndroidVersions.isAtLeastJellyBeanMr2()) {
      final Object systemService = context.getSystemService("user");
      Preconditions.checkNotNull(systemService);
      final Bundle restrictions = ((UserManager) systemService).getApplicationRestrictions(context.getPackageName());
      if ((restrictions != null) && ("true".equals(restrictions.getString("restricted_profile")))) {
        return true;
      }
    }
    return false;
  }

  @TargetApi(21)
  public static boolean isPackageInstalled(final Context  context, final String packageName) {
    final boolean gms = packageName.equals("com.google.android.gms");
    if (AndroidVersions.isAtLeastLollipop()) {
      final List<PackageInstaller.SessionInfo> mSessions;
      try {
        final PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        mSessions = packageInstaller.getAllSessions();
      } catch (final Exception e) {
        return false;
      }
      for (final PackageInstaller.SessionInfo sessionInfo : mSessions) {
        if (packageName.equals(sessionInfo.getAppPackageName())) {
          return true;
        }
      }
    }
    final PackageManager packageManager = context.getPackageManager();
    try {
      final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 8192);
      if (gms) {
        return applicationInfo.enabled;
      }
      /* Filtering out Restricted Profile. */
      return applicationInfo.enabled && !isRestrictedUserProfile(context);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * use {@link UidVerifier#uidHasPackageName}
   *
   * Returns true if {@param packageName} is one of the packages associated with the {@param uid}.
   */
  @Deprecated
  @TargetApi(19)
  @Preserved
  @InlineMe(imports = {"com.google.android.gms.common.util.UidVerifier"}, replacement = "UidVerifier.uidHasPackageName(context, uid, packageName)")
  public static boolean isUidOfPackage(@NonNull final Context context, final int uid, @NonNull final String packageName) {
    return UidVerifier.uidHasPackageName(context, uid, packageName);
  }

  @Preserved
  public PlayServicesAvailabilityLight() {
  }
}
