package app.analytics2;

import android.content.Context;

import common.OptionalValue;
import common.Provider;

import annotations.Owned;

/**
 * Supplies the Android context and an optional override source to flag reads.
 */
public abstract class FlagContext
{
    @Owned
    public abstract Provider<OptionalValue<FlagOverrides>> getFlagProvider();
    public abstract Context getContext();
}
