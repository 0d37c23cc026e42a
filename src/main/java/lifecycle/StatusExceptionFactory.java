/*
 * Turns a Status into an Exception; each implementer chooses the exception type for a given
 * status.
 */
package lifecycle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import app.annotations.Preserved;

@Preserved
public interface StatusExceptionFactory {
    @NonNull
    @Preserved
    Exception createException(@NonNull Status status);
}
