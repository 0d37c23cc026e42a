/*
 * Receives one finished Result; ResultCallbacks splits it into success and failure.
 */
package app.api;

import androidx.annotation.NonNull;

public abstract interface ResultCallback<R extends Result>
{
    public abstract void onResult(@NonNull R result);
}
