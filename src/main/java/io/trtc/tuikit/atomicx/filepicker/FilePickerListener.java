package io.trtc.tuikit.atomicx.filepicker;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of a file pick: either the selected results or a cancellation.
 */
public interface FilePickerListener {

    /**
     * Called when the user has selected files.
     *
     * @param results the list of picked file results
     */
    void onPicked(@NonNull List<FilePickerResult> results);

    /**
     * Called when the user cancels the file picking operation.
     */
    void onCanceled();
}
