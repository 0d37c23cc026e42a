/*
 * Pairs a package name with its verification result. The static getters read the same public
 * fields, so either access path gives the same values.
 */
package certs;

import androidx.annotation.NonNull;

/**
 * Pairs the name of a verified package with its verification result.
 *
 */
public final class PackageVerification {
  public final String packageName;
  public final PackageVerificationResult result;

  public PackageVerification(@NonNull String packageName, @NonNull PackageVerificationResult result) {
    this.packageName = packageName;
    this.result = result;
  }

  public static PackageVerificationResult getResult(PackageVerification verification) {
    return verification.result;
  }

  public static String getPackageName(PackageVerification verification) {
    return verification.packageName;
  }
}
