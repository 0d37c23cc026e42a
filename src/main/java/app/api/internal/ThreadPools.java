/*
 * Returns the ExecutorService held in ThreadPoolHolder.EXECUTOR; no pool is created here.
 */
package app.api.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;

import app.annotations.Preserved;

@Preserved
public final class ThreadPools
{
    @NonNull
    @Preserved
    public static ExecutorService getExecutor()
    {
        return  ThreadPoolHolder.EXECUTOR;
    }

}
