package app.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotations.Preserved;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.FormatMethod;
import com.google.errorprone.annotations.FormatString;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import app.util2.MainThreads;

/**
 * A set of simple check methods for arguments, state and threads.
 */
@Preserved
public final class Preconditions {

  /**
   * Any call throws, so the class is only used through its static methods.
   */
  public Preconditions() {
    throw new AssertionError("Uninstantiable");
  }

  /** Checks that the handler running on the current thread. */
  @Preserved
  public static void checkHandlerThread(@NonNull Handler handler, @NonNull String errorMessage) {
    // Looper identity decides; a thread without a looper gets null from myLooper() and always
    // fails the check.
    if (Looper.myLooper() != handler.getLooper()) {
      throw new IllegalStateException(errorMessage);
    }
  }

  /** Checks the truth of a condition expression. */
  @Preserved
  public static void checkArgument(boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException();
    }
  }

  /** Checks the truth of a condition expression. */
  @Preserved
  public static void checkArgument(boolean expression, @NonNull Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /** Checks the truth of a condition expression. */
  @Preserved
	public static void checkArgument(boolean condition,
			@NonNull String errorMessage, @NonNull Object... messageArgs) {
    // The message is built with String.format only on failure, so placeholders follow
    // java.util.Formatter rules and a mismatched argument surfaces only then.
    if (!condition) {
      throw new IllegalArgumentException(String.format(errorMessage, messageArgs));
    }
  }

  /**
   * Check that the given argument is within the acceptable range. (inclusive)
   */
  @Preserved
	public static double checkInRange(double value, double min, double max,
			@NonNull String valueName) {
	  // Both bounds are inclusive, so value == min or value == max passes. A NaN value fails both
	  // comparisons and is returned unchanged.
	  if (value < min) {
		  // format() below fills only %s, so the %f placeholders stay literal and min and max are
		  // appended. For "alpha" = -1.0 in [0.0, 1.0]: "alpha is out of range of [%f, %f] (too
		  // low) [0.0, 1.0]".
		  throw new IllegalArgumentException(format(
				  "%s is out of range of [%f, %f] (too low)", valueName, min, max));
	  }
	  if (value > max) {
		  throw new IllegalArgumentException(format(
				  "%s is out of range of [%f, %f] (too high)", valueName, min, max));
	  }
	  // Returning the value lets callers check and assign in one expression.
	  return value;
  }
  /**
   * Check that the given argument is within the acceptable range. (inclusive)
   */
  @Preserved
	public static float checkInRange(float value, float min, float max,
			@NonNull String valueName) {
	  // Same inclusive bounds, NaN behaviour and message layout as the double overload.
	  if (value < min) {
		  throw new IllegalArgumentException(format(
				  "%s is out of range of [%f, %f] (too low)", valueName, min, max));
	  }
	  if (value > max) {
		  throw new IllegalArgumentException(format(
				  "%s is out of range of [%f, %f] (too high)", valueName, min, max));
	  }
	  return value;
  }
  /**
   * Check that the given argument is within the acceptable range. (inclusive)
   */
  @Preserved
	public static long checkInRange(long value, long min, long max,
			@NonNull String valueName) {
	  // Inclusive bounds; %d stays literal and min and max are appended in square brackets by
	  // format().
	  if (value < min) {
		  throw new IllegalArgumentException(format(
				  "%s is out of range of [%d, %d] (too low)", valueName, min, max));
	  }
	  if (value > max) {
		  throw new IllegalArgumentException(format(
				  "%s is out of range of [%d, %d] (too high)", valueName, min, max));
	  }
	  return value;
  }

  /**
   * Check that the given argument is within the acceptable range. (inclusive)
   */
  @CanIgnoreReturnValue
  @Preserved
	public static int checkInRange(int value, int min, int max,
			@NonNull String valueName) {
	  // Inclusive bounds. For "count" = 11 in [0, 10] the message is "count is out of range of
	  // [%d, %d] (too high) [0, 10]".
	  if (value < min) {
		  throw new IllegalArgumentException(format(
				  "%s is out of range of [%d, %d] (too low)", valueName, min, max));
	  }
	  if (value > max) {
		  throw new IllegalArgumentException(format(
				  "%s is out of range of [%d, %d] (too high)", valueName, min, max));
	  }
	  return value;
  }

  /** Checks that the given handler's thread is the current thread. */
  @Preserved
	public static void checkCurrentThread(@NonNull Handler handler) {
    Looper looper = Looper.myLooper();
    // On success no thread names are read and no message is built.
    if (looper == handler.getLooper()) {
      return;
    }
    // myLooper() is null on a thread without a looper, so the message names that case instead of a
    // thread.
    String currentLooperName = looper != null
        ? looper.getThread().getName() : "null current looper";
    throw new IllegalStateException(
        "Must be called on " + handler.getLooper().getThread().getName() + " thread,"
            + " but got " + currentLooperName + ".");
  }

  /** Checks that this is run on the main app thread. */
  @Preserved
  public static void checkMainThread() {
    checkMainThread("Must be called on the main application thread");
  }

  /** Checks that this is run on the main app thread. */
  @Preserved
  public static void checkMainThread(@NonNull String errorMessage) {
    if (!MainThreads.isMainThread()) {
      throw new IllegalStateException(errorMessage);
    }
  }

  /** Checks that this is not run on the GoogleApiHandler thread. */
  @Preserved
  public static void checkNotHandlerThread() {
    checkNotHandlerThread("Must not be called on GoogleApiHandler thread.");
  }

  /** Checks that this is not run on the main app thread. */
  @Preserved
  public static void checkNotMainThread(@NonNull String errorMessage) {
    if (MainThreads.isMainThread()) {
      throw new IllegalStateException(errorMessage);
    }
  }
  /** Checks that this is not run on the GoogleApiHandler thread. */
  @Preserved
  public static void checkNotHandlerThread(@NonNull String errorMessage) {
    // A thread without a looper cannot be the handler thread, so it passes.
    Looper looper = Looper.myLooper();
    if (looper != null) {
      String threadName = looper.getThread().getName();
      // The identity check is only a shortcut; equals() decides for any other String holding the
      // same name.
      if (threadName == "GoogleApiHandler" ||
          threadName != null && threadName.equals("GoogleApiHandler")) {
        throw new IllegalStateException(errorMessage);
      }
    }
  }

  /** Checks that this is not run on the main app thread. */
  @Preserved
  public static void checkNotMainThread() {
    checkNotMainThread("Must not be called on the main application thread");
  }


  /** Ensures that an object reference passed as a parameter to the calling method is not null. */
  @Preserved
  @CanIgnoreReturnValue
  @EnsuresNonNull("#1")
  @NonNull
  public static <T> T checkNotNull(@Nullable T reference) {
    // Returning the reference allows inline use, e.g. this.x = checkNotNull(x).
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   */
  @Preserved
  @CanIgnoreReturnValue
  @EnsuresNonNull("#1")
  @NonNull
  public static <T> T checkNotNull(@NonNull T reference, @NonNull Object errorMessage) {
    // The message object is turned into text only when the check fails.
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }


  /** Ensures that a string reference passed as a parameter to the calling method is not null nor empty. */
  @Preserved
  @CanIgnoreReturnValue
  @EnsuresNonNull("#1")
  @NonNull
  public static String checkNotEmpty(@Nullable String string) {
    // TextUtils.isEmpty is true for null and for length zero; a string of spaces passes.
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return string;
  }

  /** Ensures that a string reference passed as a parameter to the calling method is not null nor empty. */
  @CanIgnoreReturnValue
  @Preserved
  @EnsuresNonNull("#1")
  @NonNull
  public static String checkNotEmpty(@Nullable String string, @NonNull Object errorMessage) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return string;
  }

  /**
   * Ensures the truth of an expression, throwing {@link IllegalStateException} otherwise.
   */
  @Preserved
  public static void checkState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  /** Ensures that an {@code int} argument is non-zero. */
  @Preserved
  @CanIgnoreReturnValue
  public static int checkNonZero(int value) {
    // Returning the value lets the check sit inside an assignment or argument list.
    if (value == 0) {
      throw new IllegalArgumentException("Given Integer is zero");
    }
    return value;
  }

  /** Ensures that a {@code long} argument is non-zero. */
  @Preserved
  @CanIgnoreReturnValue
  public static long checkNonZero(long value) {
    if (value == 0) {
      throw new IllegalArgumentException("Given Long is zero");
    }
    return value;
  }

  /** Ensures that an {@code int} argument is non-zero. */
  @Preserved
  @CanIgnoreReturnValue
  public static int checkNonZero(int value, @NonNull Object errorMessage) {
    if (value == 0) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return value;
  }

  /** Ensures that a {@code long} argument is non-zero. */
  @Preserved
  @CanIgnoreReturnValue
  public static long checkNonZero(long value, @NonNull Object errorMessage) {
    if (value == 0) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return value;
  }

  /**
   * Ensures the truth of an expression, throwing {@link IllegalStateException} otherwise.
   */
  @FormatMethod
  @Preserved
	public static void checkState(boolean expression, @NonNull @FormatString
			String errorMessageTemplate, @NonNull Object... errorMessageArgs) {
    if (!expression) {
      // Formatted with String.format only on failure; Formatter rules apply to the template.
      throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
    }
  }

  /**
   * Ensures the truth of an expression, throwing {@link IllegalStateException} otherwise.
   */
  @Preserved
	public static void checkState(boolean expression, @NonNull Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }

  /*
   * Substitutes the first three arguments into the '%s' placeholders; arguments left over are
   * appended in square brackets.
   */
  public static String format(String template, Object... args) {
    // start substituting the arguments into the '%s' placeholders
    StringBuilder builder = new StringBuilder(template.length() + 48);
    int templateStart = 0;
    int i = 0;
    // At most three placeholders are filled, and this method always reads args[0] to args[2], so
    // callers pass exactly three arguments.
    while (i < 3) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template.substring(templateStart, placeholderStart));
      builder.append(args[i++]);
      // Skips the two characters of "%s" so the next search starts after it.
      templateStart = placeholderStart + 2;
    }
    // The tail after the last filled placeholder, including any further "%s", is copied unchanged.
    builder.append(template.substring(templateStart));

    // if we run out of placeholders, append the extra args in square braces
    if (i < 3) {
      builder.append(" [");
      builder.append(args[i++]);
      while (i < 3) {
        builder.append(", ");
        builder.append(args[i++]);
      }
      builder.append("]");
    }

    return builder.toString();
  }
}
