/*
 * Hosts a video player from the alpha_player library inside a Flutter platform view and exposes it
 * to Dart through a method channel belonging to this view alone. The constructor builds the player
 * with this view as both its lifecycle owner and its render target, then opens a channel named
 * after the view id. Dart sends start, pause and resume calls, which onMethodCall routes to the
 * player. When playback ends, the player's action callback sends playEnd back over the same
 * channel. dispose tears this down by releasing the player, clearing the channel handler and
 * detaching the view.
 */
package alpha.player.flutter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.controller.IPlayerController;
import com.ss.ugc.android.alpha_player.controller.PlayerController;
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nAlphaPlayerView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AlphaPlayerView.kt\ncom/example/alpha_player_plugin/AlphaPlayerView\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,163:1\n1#2:164\n*E\n")
public final class AlphaPlayerView extends RelativeLayout implements PlatformView, LifecycleOwner, MethodChannel.MethodCallHandler {
    /**
     * The path from the most recent start call, or null before any start; endAction reports it to
     * Dart, so it always names the last requested file, not necessarily one that actually played.
     */
    @Nullable
    public String filePath;
    @Nullable
    public MethodChannel methodChannel;
    @NonNull
    public final BinaryMessenger messenger;
    @Nullable
    public MethodChannel.Result pendingResult;
    @Nullable
    public IPlayerController player;
    @NonNull
    public final String TAG = "AlphaPlayerView";
    /**
     * Returned by getLifecycle and handed to the player's Configuration, because initPlayer passes
     * this view as the LifecycleOwner.
     */
    @NonNull
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Callbacks the player invokes during playback; only endAction does more than log.
     */
    @NonNull
    public final IPlayerAction playerListener = new IPlayerAction() {
        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight, @NonNull ScaleType scaleType) {
            Intrinsics.checkNotNullParameter(scaleType, "scaleType");
            Log.i(AlphaPlayerView.this.TAG, "call onVideoSizeChanged(), videoWidth = " + videoWidth + ", videoHeight = " + videoHeight + ", scaleType = " + scaleType);
        }

        @Override
        public void startAction() {
            Log.i(AlphaPlayerView.this.TAG, "call startAction()");
        }

        @Override
        public void endAction() {
            Log.i(AlphaPlayerView.this.TAG, "call endAction");
            // With no channel (after dispose), the end of playback is logged but not reported to
            // Dart.
            if (AlphaPlayerView.this.methodChannel != null) {
                Map<String, Object> arguments = new HashMap<>();
                arguments.put("filePath", AlphaPlayerView.this.filePath);
                MethodChannel methodChannel = AlphaPlayerView.this.methodChannel;
                if (methodChannel != null) {
                    // Dart receives a map with the single key "filePath", for example {"filePath":
                    // "/sdcard/a/clip.mp4"}.
                    methodChannel.invokeMethod("playEnd", arguments);
                }
            }
        }
    };
    /**
     * Receives the player's status and error reports and only logs them; errors are not forwarded
     * to Dart.
     */
    @NonNull
    public final IMonitor monitor = new IMonitor() {
        @Override
        public void monitor(boolean state, @NonNull String playType, int what, int extra, @NonNull String errorInfo) {
            Intrinsics.checkNotNullParameter(playType, "playType");
            Intrinsics.checkNotNullParameter(errorInfo, "errorInfo");
            Log.i(AlphaPlayerView.this.TAG, "call monitor(), state: " + state + ", playType = " + playType + ", what = " + what + ", extra = " + extra + ", errorInfo = " + errorInfo);
        }
    };

    @Override
    public void dispose() {
        // The player is released first, then the handler is cleared so later Dart calls no longer
        // reach this view, and the view is detached from the player last.
        releasePlayer();
        MethodChannel methodChannel = this.methodChannel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        this.methodChannel = null;
        detachLifecycle();
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        // Stored on every call, including calls that are later answered with notImplemented.
        this.pendingResult = result;
        String method = call.method;
        if (method != null) {
            // Dispatches on the method name's hash; each case then confirms the exact name with
            // equals, and any name that fails that check is answered with notImplemented.
            switch (method.hashCode()) {
                case -934426579:
                    if (method.equals("resume")) {
                        IPlayerController videoPlayer = this.player;
                        // With no player the call is still answered with success below.
                        if (videoPlayer != null) {
                            videoPlayer.resume();
                            break;
                        }
                    } else {
                        result.notImplemented();
                        return;
                    }
                    break;
                case 106440182:
                    if (method.equals("pause")) {
                        IPlayerController videoPlayer = this.player;
                        if (videoPlayer != null) {
                            videoPlayer.pause();
                            break;
                        }
                    } else {
                        result.notImplemented();
                        return;
                    }
                    break;
                case 109757538:
                    if (method.equals("start")) {
                        // Expected arguments are "filePath" (String), "align" (Integer) and
                        // "isLooping" (Boolean); the last two may be absent.
                        String path = call.argument("filePath");
                        this.filePath = path;
                        Integer align = call.argument("align");
                        Boolean isLooping = call.argument("isLooping");
                        // A null or empty path skips playback, yet Dart still receives
                        // success(true).
                        if (path != null && path.length() > 0) {
                            File file = new File(this.filePath);
                            String parent = file.getParent();
                            // A bare name such as "clip.mp4" has no parent, so nothing starts;
                            // "/sdcard/a/clip.mp4" splits into directory "/sdcard/a" and name
                            // "clip.mp4".
                            if (parent != null) {
                                String name = file.getName();
                                Intrinsics.checkNotNullExpressionValue(name, "file.name");
                                startPlayback(parent, name, align, isLooping);
                                break;
                            }
                        }
                    } else {
                        result.notImplemented();
                        return;
                    }
                    break;
                default:
                    result.notImplemented();
                    return;
            }
        } else {
            result.notImplemented();
            return;
        }
        // Reached by every recognised method, whether or not the player acted.
        result.success(Boolean.TRUE);
    }

    public AlphaPlayerView(@NonNull Context context, int viewId, @NonNull BinaryMessenger messenger) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        this.messenger = messenger;
        // -1 is MATCH_PARENT for both width and height, so the player fills the space Flutter
        // gives the platform view.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // The player must exist before the channel is opened, so that no Dart call can arrive
        // before there is a player to handle it.
        initPlayer(context, this);
        // The channel name carries the view id, so each embedded view has its own channel, and
        // Dart must use the same "alpha_player_plugin_" prefix plus the id.
        MethodChannel methodChannel = new MethodChannel(this.messenger, "alpha_player_plugin_" + viewId);
        this.methodChannel = methodChannel;
        methodChannel.setMethodCallHandler(this);
    }

    public final void initPlayer(Context context, LifecycleOwner lifecycleOwner) {
        Configuration configuration = new Configuration(context, lifecycleOwner);
        // Renders through a GL texture view.
        configuration.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW);
        // A new ExoMediaPlayer built with the same context is supplied as the media player for
        // this controller.
        IPlayerController createdPlayer = PlayerController.Companion.get(configuration, new ExoMediaPlayer(context));
        this.player = createdPlayer;
        if (createdPlayer != null) {
            createdPlayer.setPlayerAction(this.playerListener);
        }
        IPlayerController videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.setMonitor(this.monitor);
        }
        // Attaches this view as the player's render target; despite the name, the lifecycle itself
        // is not changed here.
        attachLifecycle();
    }

    /**
     * Detaches this view before releasing, so the player no longer holds it.
     */
    public final void releasePlayer() {
        IPlayerController videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.detachAlphaView(this);
            videoPlayer.release();
        }
    }

    public final void attachLifecycle() {
        IPlayerController videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.attachAlphaView(this);
        }
    }

    public final void detachLifecycle() {
        IPlayerController videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.detachAlphaView(this);
        }
    }

    /**
     * When Dart omits them, align defaults to 2 and looping defaults to true. The same file and
     * align serve as both portrait and landscape source. Nothing starts if the builder reports the
     * source invalid.
     */
    public final void startPlayback(String directory, String fileName, Integer align, Boolean isLooping) {
        // Guards against a null or empty directory, because DataSource needs a base directory.
        if (TextUtils.isEmpty(directory)) {
            return;
        }
        // The same scaleType value is used for both orientations.
        int scaleType = align != null ? align : 2;
        DataSource source = new DataSource().setBaseDir(directory).setPortraitPath(fileName, scaleType).setLandscapePath(fileName, scaleType).setLooping(isLooping != null ? isLooping : true);
        if (source.isValid()) {
            IPlayerController videoPlayer = this.player;
            if (videoPlayer != null) {
                videoPlayer.start(source);
            }
        }
    }
}
