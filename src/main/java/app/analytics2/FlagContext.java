/*
 * Supplies the Android Context that flags read from, and an optional, nullable source of flag
 * overrides.
 */
package app.analytics2;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;

import javax.annotation.Nullable;

public abstract class FlagContext
{
    @Nullable
    public abstract Supplier<Optional<FlagOverrides>> getFlagProvider();
    public abstract Context getContext();
}
