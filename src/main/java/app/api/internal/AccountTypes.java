/*
 * Holds account type strings: the primary Google type, and an array listing it with two other
 * variants.
 */
package app.api.internal;

import androidx.annotation.NonNull;

import app.annotations.Preserved;

@Preserved
public final class AccountTypes
{
    @NonNull
    @Preserved
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    @NonNull
    public static final String GOOGLE_ACCOUNT_TYPES[] = {
            "com.google", "com.google.work", "cn.google"
    };

}
