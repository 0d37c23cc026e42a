/*
 * Value object that carries a pick request from FilePickerHandler to FilePickerBridgeActivity
 * through SystemFilePicker's static slot. The bridge turns mimeTypes into the intent's
 * EXTRA_MIME_TYPES array and allowMultiple into EXTRA_ALLOW_MULTIPLE. Both fields are final, but
 * the list is stored as given.
 */
package io.trtc.tuikit.atomicx.filepicker;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the system picker offers: the MIME types it shows and whether several files may be picked.
 */
@StabilityInferred(parameters = 0)
public final class FilePickerConfig {
    public static final int $stable = 8;

    @NonNull
    private final List<String> mimeTypes;

    private final boolean allowMultiple;

    public FilePickerConfig(@NonNull List<String> mimeTypes, boolean allowMultiple) {
        Intrinsics.checkNotNullParameter(mimeTypes, "mimeTypes");
        // The list is kept by reference, so a caller that changes it later also changes what the
        // picker is asked to show.
        this.mimeTypes = mimeTypes;
        this.allowMultiple = allowMultiple;
    }

    @NonNull
    public final List<String> getMimeTypes() {
        return this.mimeTypes;
    }

    public final boolean getAllowMultiple() {
        return this.allowMultiple;
    }
}
