/*
 * Acts as a short-lived go-between for SystemFilePicker's static config and listener slots and the
 * system ACTION_OPEN_DOCUMENT picker. onCreate reads the config and launches the picker.
 * onActivityResult reads the listener, clears both slots, collects the returned URIs and resolves
 * a display name for each through the content resolver before calling back. With no pending config
 * the activity closes at once and launches nothing.
 */
package io.trtc.tuikit.atomicx.filepicker.impl;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import io.trtc.tuikit.atomicx.filepicker.FilePickerConfig;
import io.trtc.tuikit.atomicx.filepicker.FilePickerListener;
import io.trtc.tuikit.atomicx.filepicker.FilePickerResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system document picker for the pending request of SystemFilePicker, reports the
 * picked documents or the cancel to its listener, then clears the request and closes.
 */
@StabilityInferred(parameters = 0)
public final class FilePickerBridgeActivity extends Activity {
    public static final int $stable = 0;

    /**
     * Request code for the single picker launch; onActivityResult does not check it, since this
     * activity starts nothing else.
     */
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FilePickerConfig config = SystemFilePicker.Companion.getFilePickerConfig$tuikit_atomic_x_release();
        // There is no pending request here, because dispose or an earlier finished pick cleared
        // it, so the activity closes without showing a picker.
        if (config == null) {
            finish();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A broad type is set so that the EXTRA_MIME_TYPES list below does the filtering; for
        // example, ["image/png", "application/pdf"] limits the picker to those two types.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, config.getMimeTypes().toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getAllowMultiple());
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FilePickerListener listener = SystemFilePicker.Companion.getFilePickerListener$tuikit_atomic_x_release();
        // The slots are cleared before the callback. A new pickFiles started from inside onPicked
        // or onCanceled then keeps its own config and listener instead of having them wiped
        // afterwards.
        SystemFilePicker.Companion.setFilePickerConfig$tuikit_atomic_x_release(null);
        SystemFilePicker.Companion.setFilePickerListener$tuikit_atomic_x_release(null);
        if (listener != null) {
            List<Uri> uris = new ArrayList<>();
            // Multi-select answers arrive as ClipData and a single pick arrives in getData.
            // ClipData is checked first, so when both are present only its items are used.
            ClipData clipData = data != null ? data.getClipData() : null;
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            // Cancelling, a non-OK result code and an OK result with no URIs all lead to
            // onCanceled.
            if (resultCode == RESULT_OK && !uris.isEmpty()) {
                List<FilePickerResult> results = new ArrayList<>();
                for (Uri uri : uris) {
                    // Each URI costs one content-resolver query for its name, and every query runs
                    // in this callback.
                    results.add(new FilePickerResult(uri.toString(), displayName(uri)));
                }
                listener.onPicked(results);
            } else {
                listener.onCanceled();
            }
        }
        // Finishes in every case, including when dispose had already cleared the listener.
        finish();
    }

    /** The document's display name, or the last segment of its URI when the provider gives none. */
    private String displayName(Uri uri) {
        // try-with-resources closes the cursor; a null cursor is allowed there and is simply
        // skipped.
        try (Cursor cursor = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        // Fallback order is DISPLAY_NAME, then the URI's last path segment, then the whole URI
        // string. For example, a URI whose path ends in report.pdf and that has no name row yields
        // report.pdf.
        return uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.toString();
    }
}
