/*
 * Holds one mutable Result and casts it back to T on read; with the no-argument constructor it
 * stays null until setResult is called.
 */
package app.api;

import androidx.annotation.NonNull;

public class ResultStore<T extends Result>
{
    public Result mResult;

    public ResultStore()
    {
    }

    public ResultStore(@NonNull T result)
    {
        this.mResult = result;
    }

    @NonNull
    public T getResult()
    {
        return (T)mResult;
    }

    public void setResult(@NonNull T result)
    {
        mResult = result;
    }
}
