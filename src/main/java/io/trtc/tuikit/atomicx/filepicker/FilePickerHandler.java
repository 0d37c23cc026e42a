/*
 * Connects a Flutter method channel to the system file picker. onMethodCall turns the call
 * arguments into a FilePickerConfig and hands it, with a listener, to SystemFilePicker. Later, the
 * bridge activity calls that listener, and the listener completes the pending channel result with
 * the file maps or an error. dispose clears SystemFilePicker's stored config and listener. After
 * that, a bridge activity that finishes finds no listener and reports nothing.
 */
package io.trtc.tuikit.atomicx.filepicker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.trtc.tuikit.atomicx.filepicker.impl.SystemFilePicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Answers "pickFiles" {mimeTypes, allowMultiple} with the list of picked files, each {uri, name},
 * or with the error "CANCELED" when the user backs out of the system picker.
 */
@StabilityInferred(parameters = 0)
public final class FilePickerHandler implements MethodChannel.MethodCallHandler {
    public static final int $stable = 8;

    @NonNull
    private final Context context;

    @NonNull
    private final MethodChannel channel;

    public FilePickerHandler(@NonNull Context context, @NonNull MethodChannel channel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.context = context;
        this.channel = channel;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull final MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        // Any other method name is answered with notImplemented, which reaches Dart as a
        // MissingPluginException.
        if (!Intrinsics.areEqual(call.method, "pickFiles")) {
            result.notImplemented();
            return;
        }
        List<String> mimeTypes = call.argument("mimeTypes");
        Boolean allowMultiple = call.argument("allowMultiple");
        FilePickerConfig config = new FilePickerConfig(mimeTypes != null ? mimeTypes : Collections.singletonList("*/*"),
                allowMultiple == null || allowMultiple.booleanValue());
        // The reply is asynchronous. onMethodCall returns with the result still pending, and only
        // these callbacks complete it, after the bridge activity has the picker's answer.
        new SystemFilePicker().pickFiles(config, new FilePickerListener() {
            @Override
            public void onPicked(@NonNull List<FilePickerResult> results) {
                List<Map<String, Object>> files = new ArrayList<>();
                for (FilePickerResult picked : results) {
                    Map<String, Object> file = new HashMap<>();
                    // Each file becomes a map of two strings, the content URI and the display
                    // name, which the standard method codec can send as they are.
                    file.put("uri", picked.getUri());
                    file.put("name", picked.getName());
                    files.add(file);
                }
                result.success(files);
            }

            @Override
            public void onCanceled() {
                // A cancel is sent as an error with code CANCELED and no details, not as an empty
                // list, so Dart must handle it as a failure.
                result.error("CANCELED", "File picking was canceled", null);
            }
        });
    }

    /** Drops a pending pick, so its reply never reaches a detached channel. */
    public final void dispose() {
        // Both slots are cleared. The bridge reads the listener when its result arrives and skips
        // the callback when it finds null.
        SystemFilePicker.Companion.setFilePickerConfig$tuikit_atomic_x_release(null);
        SystemFilePicker.Companion.setFilePickerListener$tuikit_atomic_x_release(null);
    }
}
