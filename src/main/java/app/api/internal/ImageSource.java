/*
 * Names the two image source kinds as the string values url and local.
 */
package app.api.internal;

import androidx.annotation.NonNull;

import app.annotations.Preserved;

@Preserved
public final class ImageSource
{
    @NonNull
    @Preserved
    public static final String URL = "url";
    @NonNull
    @Preserved
    public static final String LOCAL = "local";
}
