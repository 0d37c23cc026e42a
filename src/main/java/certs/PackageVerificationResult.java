package certs;

import androidx.annotation.NonNull;

import app.markers.Immutable;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Simple representation of package specific failure and success results.
 *
 */
@Immutable
public class PackageVerificationResult {
  public final String packageName;
  public final boolean success;
  /** The message is {@code null} iff the verification was successful. */
  @Nullable
  public final String message;
  @Nullable
  public final Throwable cause;

  /** Throws a {@link SecurityException} iff the verification has failed. */
  public final void throwIfFailed() {
    // A successful result returns without throwing.
    if (!this.success) {
      String message = this.message;
      Throwable cause = this.cause;
      // String.valueOf turns a null message into the text "null" instead of throwing.
      String msg = "PackageVerificationRslt: ".concat(String.valueOf(message));
      // The cause is chained only when present, so the trace keeps the original failure.
      if (cause != null) {
        throw new SecurityException(msg, cause);
      }
      throw new SecurityException(msg);
    }
  }

  public PackageVerificationResult(String packageName, int resultCode, boolean success, @Nullable String message, @Nullable Throwable cause) {
    this.packageName = packageName;
    this.success = success;
    this.message = message;
    this.cause = cause;
  }

  /** Creates a new verification failure. */
  @NonNull
  public static PackageVerificationResult createFailure(@NonNull String packageName, @NonNull String message, @Nullable Throwable cause) {
    // Failures always carry code 1 and success false.
    return new PackageVerificationResult(packageName, 1, false, message, cause);
  }

  /** Creates a new verification success. */
  @NonNull
  public static PackageVerificationResult createSuccess(@NonNull String packageName, int resultCode) {
    // Success has no message or cause, keeping the rule that message is null iff successful.
    return new PackageVerificationResult(packageName, resultCode, true, null, null);
  }

  public final boolean isSuccess() {
    return success;
  }
}
