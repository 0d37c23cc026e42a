/*
 * Handles failed results by launching the Status's resolution from the stored Activity, so the
 * outcome returns to that Activity under mRequestCode. Subclasses implement only onSuccess and
 * onUnresolvableFailure, because onFailure is final.
 */
package app.api;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import app.annotations.Preserved;

import app.api.internal.Preconditions;

public abstract class ResolvingResultCallback<R extends Result> extends ResultCallbacks<R>
{
    public final Activity mActivity;
    public final int mRequestCode;

    public ResolvingResultCallback(@NonNull Activity activity, int requestCode)
    {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.mActivity = activity;
        this.mRequestCode = requestCode;
    }

    @Override
    @Preserved
    public final void onFailure(@NonNull Status status)
    {
        // A status with no resolution goes straight to onUnresolvableFailure with the status
        // unchanged.
        if(status.hasResolution())
        {
            try
            {
                status.startResolutionForResult(mActivity, mRequestCode);
                return;
            }
            catch(IntentSender.SendIntentException e)
            {
                Log.e("ResolvingResultCallback", "Failed to start resolution", e);
                onUnresolvableFailure(new Status(8));
                return;
            }
        }
        onUnresolvableFailure(status);
    }

    @Override
    public abstract void onSuccess(@NonNull R r);

    public abstract void onUnresolvableFailure(@NonNull Status status);
}
