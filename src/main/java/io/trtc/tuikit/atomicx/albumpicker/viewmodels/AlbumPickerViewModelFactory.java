/*
 * Supplies ViewModelProvider with album picker view models that all carry the one
 * AlbumPickerConfig passed in at construction, which is null-checked and kept for every later
 * create call.
 */
package io.trtc.tuikit.atomicx.albumpicker.viewmodels;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerConfig;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class AlbumPickerViewModelFactory implements ViewModelProvider.Factory {
    public static final int $stable = 8;
    @NonNull
    private final AlbumPickerConfig albumPickerConfig;

    public AlbumPickerViewModelFactory(@NonNull AlbumPickerConfig albumPickerConfig) {
        Intrinsics.checkNotNullParameter(albumPickerConfig, "albumPickerConfig");
        this.albumPickerConfig = albumPickerConfig;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked and never inspected, so each call builds a fresh
        // AlbumPickerViewModel and casts it to T; the factory suits requests for that view model
        // type only.
        return (T)new AlbumPickerViewModel(this.albumPickerConfig);
    }
}
