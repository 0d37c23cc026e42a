/*
 * Defines an action string for managing apps, the extra key that carries a preselected filter, and
 * an integer filter mode constant of 2.
 */
package app.plus;

import androidx.annotation.NonNull;

import app.annotations.Preserved;

@Preserved
public abstract interface PlusConstants
{

    @NonNull
    @Preserved
    public static final String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";
    @NonNull
    @Preserved
    public static final String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";
    @Preserved
    public static final int FILTER_MODE = 2;
}
