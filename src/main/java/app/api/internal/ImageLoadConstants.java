/*
 * Collects the string keys used to request an image load: the intent action, extras for the URI,
 * priority and result receiver, and keys for an error code and the network to use.
 */
package app.api.internal;

import androidx.annotation.NonNull;

import app.annotations.Preserved;

@Preserved
public final class ImageLoadConstants
{
    @NonNull
    @Preserved
    public static final String ERROR_CODE = "gms_error_code";
    @NonNull
    @Preserved
    public static final String NETWORK_TO_USE = "networkToUse";
    @NonNull
    @Preserved
    public static final String LOAD_IMAGE_ACTION = "com.google.android.gms.common.images.LOAD_IMAGE";
    @NonNull
    @Preserved
    public static final String URI_EXTRA = "com.google.android.gms.extras.uri";
    @NonNull
    @Preserved
    public static final String PRIORITY_EXTRA = "com.google.android.gms.extras.priority";
    @NonNull
    @Preserved
    public static final String RESULT_RECEIVER_EXTRA = "com.google.android.gms.extras.resultReceiver";
}
