/*
 * Routes a Result to onSuccess or onFailure by its Status, and releases failed Releasable results
 * afterwards.
 */
package app.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import app.annotations.Preserved;

public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R>
{
    @Override
    @Preserved
    public final void onResult(@NonNull R result)
    {
        Status status = result.getStatus();
        if(status.isSuccess())
        {
            onSuccess(result);
            return;
        }
        // Release happens only on the failure path and only after onFailure returns. A successful
        // result is left for onSuccess to own, and an exception thrown by onFailure skips the
        // release.
        onFailure(status);
        if(result instanceof Releasable)
            try
            {
                ((Releasable)result).release();
            }
            catch(RuntimeException runtimeexception)
            {
                Log.w("ResultCallbacks", "Unable to release ".concat(String.valueOf(result)), runtimeexception);
            }
    }

    public abstract void onFailure(@NonNull Status status);

    public abstract void onSuccess(@NonNull R result);
}
