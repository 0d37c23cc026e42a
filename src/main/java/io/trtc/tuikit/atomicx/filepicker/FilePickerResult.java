/*
 * Pair of strings that the bridge activity builds for each returned URI and that the handler
 * flattens into a {uri, name} map. Both are checked for null in the constructor, so a null value
 * throws there instead of reaching Dart.
 */
package io.trtc.tuikit.atomicx.filepicker;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

/**
 * One picked file: its content URI and its display name.
 */
@StabilityInferred(parameters = 0)
public final class FilePickerResult {
    public static final int $stable = 0;

    @NonNull
    private final String uri;

    @NonNull
    private final String name;

    public FilePickerResult(@NonNull String uri, @NonNull String name) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(name, "name");
        this.uri = uri;
        this.name = name;
    }

    @NonNull
    public final String getUri() {
        return this.uri;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }
}
