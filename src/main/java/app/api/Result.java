/*
 * Exposes the Status that callbacks check to tell success from failure.
 */
package app.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract interface Result
{
    @NonNull
    public abstract Status getStatus();
}
