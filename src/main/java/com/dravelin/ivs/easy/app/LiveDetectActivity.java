/*
 * Runs one face liveness session as a full-screen activity. onCreate reads options from the
 * launching intent, builds a LiveDetector from a license and camera settings, lays out a camera
 * preview with a square face frame, ring and prompt text, and prepares sound. onResume asks for
 * the camera permission and starts the detector with the action list parsed from the intent. The
 * detector then calls back through the LiveDetectCallback methods to show prompts, progress, face
 * warnings and flash colors. finishWithError, finishWithLive, finishWithNotLive and onPause each
 * check and set finished, so only the first of them releases the detector and sets the result.
 */
package com.dravelin.ivs.easy.app;

import app.util.AudioPlayer;
import util.ConfigReader;
import app.util.DisplayUtils;
import app.util.NumberUtils;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.dravelin.ivs.alg.LiveException;
import com.dravelin.ivs.easy.view.FaceLayerView;
import com.dravelin.ivs.easy.view.HookAnimationView;
import com.dravelin.ivs.easy.view.RoundProgressBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import detect.LiveDetector;
import detect.CameraPreview;
import detect.LiveDetectCallback;
import detect.CameraParams;

import face.live.LiveAction;
import face.live.DetectResult;
import face.live.FaceType;
import face.live.FlashColor;
import face.live.LiveResult;
import face.live.ActionResult;
import face.live.ActionConfig;
import face.live.LiveConfig;

import notch.NotchHelper;

/**
 * Implements LiveDetectCallback because startDetect passes this activity to detector.start, so
 * action starts, action results, per-frame results and flash colors arrive in the overridden
 * methods below.
 */
@SuppressWarnings("deprecation")
public class LiveDetectActivity extends Activity implements LiveDetectCallback {
    public static final String TAG = LiveDetectActivity.class.getSimpleName();
    // 活体检测器
    public LiveDetector detector;
    // SDK授权
    public String license;
    // SDK签名
    public String signKey;
    // 相机权限
    public final String[] permissions = new String[]{Manifest.permission.CAMERA};
    // 是否已经完成标识
    public boolean finished;
    /** True while the camera permission dialog is up. */
    public boolean requestingPermission;

    /**
     * Read from the isCameraBack extra. When true, initLicenseAndDetector picks camera id "0";
     * otherwise it picks "1".
     */
    public boolean useBackCamera;
    // 活体检测动作序列
    public String actionList;

    // 屏幕原始亮度
    public float screenBrightness;
    // 人脸检测效果展示
    public FaceLayerView faceLayerView;
    /**
     * Created in initSound with volume 0.8 when openSound is true and 0 otherwise, so play calls
     * still happen when sound is off.
     */
    public AudioPlayer soundPlayer;
    // 最后一个动作
    public LiveAction currentAction;
    // 倒数第二个动作
    public LiveAction previousAction;
    // 动作提示字
    public TextView remindText;
    // 人脸提示字
    public TextView toastText;

    /**
     * Time in ms when showFaceStatus last passed its 500 ms throttle; starts at 0 so the first
     * call always passes.
     */
    public long lastToastTime = 0;

    public RoundProgressBarView progressBar;
    /**
     * Created lazily by the first startProgressAnimator call and reused for every later action.
     */
    public ValueAnimator progressAnimator;
    public RelativeLayout remindContainer;
    public RelativeLayout customContainer;
    public HookAnimationView actionSuccessView;
    public RelativeLayout ringLayout;
    public ImageView maskRing;
    /**
     * When true, the En-suffixed strings and colors and the English sound indices are used, and
     * the prompt text sits above the face square. The hint rectangle is drawn only when false.
     */
    public boolean useEnglish;
    public NotchHelper notchHelper = NotchHelper.getInstance();

    public LiveConfig config;

    /**
     * Seconds per action, 3 to 30. It sets both each action's timeout and the progress animation's
     * duration.
     */
    public int actionTimeout = 8;
    public boolean openSound;
    public RelativeLayout previewContainer;

    /**
     * Camera preview size in portrait terms: 480x640 by default and 720x1280 when highQualityPixel
     * is set. The layout code keeps the preview container at this aspect ratio.
     */
    public int previewWidth = 480;
    public int previewHeight = 640;
    /**
     * Folder read from the HSFaceLiveSaveFolder preference. When it is null, result images are
     * only returned, not written to disk.
     */
    public String saveFolder;

    /**
     * Used by the quit button with code 8, which getErrorMessage maps to the interrupted message.
     */
    public static void quitWithError(LiveDetectActivity context, int code) {
        context.finishWithError(code);
    }

    /**
     * Reads an asset into a buffer sized by available(). Returns null when the asset cannot be
     * opened or read, or when it reports size 0.
     */
    public static byte[] readAssetBytes(Context context, String fileName) {
        try (InputStream file = context.getAssets().open(fileName)) {
            int size = file.available();
            if (size > 0) {
                byte[] buffer = new byte[size];
                file.read(buffer);
                file.close();
                return buffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates or overwrites the file at the path. Failures are only printed, so the caller goes on
     * as if the write succeeded.
     */
    public static void writeBytesToFile(byte[] bytes, String fileName) {
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static accessor the progress animator's listener uses to reach the current progress bar.
     */
    public static RoundProgressBarView getProgressBar(LiveDetectActivity context) {
        return context.progressBar;
    }

    /**
     * Fills license, options and the LiveConfig from the launching intent. It must run before
     * initLicenseAndDetector, which hands config and the preview size to the detector.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        license = intent.getStringExtra("license");
        signKey = intent.getStringExtra("signKey");
        openSound = intent.getBooleanExtra("openSound", true);
        useBackCamera = intent.getBooleanExtra("isCameraBack", false);
        int timeout = intent.getIntExtra("actionTimeout", 8);
        // Out-of-range values fall back to 8, not to the nearest bound: 45 gives 8, and so does 2.
        if (timeout >= 3 && timeout <= 30) {
            actionTimeout = timeout;
        } else {
            actionTimeout = 8;
        }
        // A missing or empty actionList becomes "1", a single action.
        String actionList1 = intent.getStringExtra("actionList");
        if (NumberUtils.isNotEmpty(actionList1)) {
            actionList = actionList1;
        } else {
            actionList = "1";
        }
        useEnglish = intent.getBooleanExtra("useEnglish", false);
        boolean highQualityPixel = intent.getBooleanExtra("highQualityPixel", false);
        boolean openLightLive = intent.getBooleanExtra("openLightLive", false);
        // Switches the preview to 720x1280. The same flag raises minFaceSize below from 180 to
        // 240.
        if (highQualityPixel) {
            previewWidth = 720;
            previewHeight = 1280;
        }
        config = new LiveConfig();
        // openLightLive also sets flashEnabled, and flash colors then reach the screen through
        // onFlashColor.
        config.liveLevel = openLightLive ? 90 : 60;
        config.minFaceSize = highQualityPixel ? 240 : 180;
        config.checkOcclusion = intent.getBooleanExtra("checkOcclusion", true);

        config.checkMask = intent.getBooleanExtra("checkMaskWear", true);
        config.closeMouthQuality = intent.getBooleanExtra("closeMouthQuality", false);
        config.checkMultiFace = intent.getBooleanExtra("checkMultiFace", true);
        config.checkGlasses = intent.getBooleanExtra("checkGlassesWear", false);

        config.flashEnabled = openLightLive;
        config.yawThreshold = 30;
        config.pitchThreshold = 30;
        config.rollThreshold = 30;
        config.blurThreshold = 30;
    }

    /**
     * Nulls detector after releasing it, so a later call from another finishing path or from
     * onDestroy skips it.
     */
    public final void releaseDetector() {
        if (detector != null) {
            detector.release();
            detector = null;
        }
    }

    public final void releaseSound() {
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    /**
     * cancel leaves the bar at its current progress, unlike endProgressAnimator.
     */
    public final void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }


    /**
     * Turns each character of actionList into one ActionConfig. The digit indexes
     * LiveAction.values(), so "1" gives values()[1] and "31" gives values()[3] then values()[1]. A
     * non-digit, or a digit past the enum's length, throws a LiveException naming that character,
     * which startDetect turns into error code 7.
     */
    public final ArrayList<ActionConfig> parseActionList() throws LiveException {
        ArrayList<ActionConfig> arrayList = new ArrayList<>();
        for (int i = 0; i < actionList.length(); i++) {
            char charValue = actionList.charAt(i);
            try {
                // Parsing one character at a time limits each action index to 0-9.
                int intValue = Integer.parseInt("" + charValue);
                LiveAction action = LiveAction.values()[intValue];
                ActionConfig livenessAction = new ActionConfig();
                livenessAction.action = action;
                // actionTimeout is in seconds, so the default 8 gives 8000 ms per action. The delay
                // before each action is fixed at 2000 ms.
                livenessAction.timeout = actionTimeout * 1000;
                livenessAction.delay = 2000;
                arrayList.add(livenessAction);
            } catch (Exception e) {
                e.printStackTrace();
                throw new LiveException("sdk can not parse action: " + charValue);
            }
        }
        return arrayList;
    }


    /**
     * Sizes the preview container to keep the previewWidth:previewHeight ratio and centers it
     * horizontally. Portrait example with a 1080 px wide screen and 480x640: width 3*(1080/5)=648,
     * height 640*648/480=864, leftMargin (1080-648)/2=216. Landscape takes 4/5 of the screen
     * height and derives the width from it.
     */
    public final void layoutPreview() {
        previewContainer = findViewById(ConfigReader.getResourceId(this, "id", "face_preview_container"));
        LayoutParams params = (LayoutParams) previewContainer.getLayoutParams();
        if (DisplayUtils.isLandscape(this)) {
            int screenHeight = DisplayUtils.getScreenHeight(this);
            params.height = screenHeight * 4 / 5;
            params.width = previewWidth * params.height / previewHeight;
        } else {
            int screenWidth = DisplayUtils.getScreenWidth(this);
            // The division by 5 happens before the multiply, so a width not divisible by 5 loses
            // up to 4 px first.
            params.width = 3 * (screenWidth / 5);
            params.height = previewHeight * params.width / previewWidth;
        }

        // The taller 720x1280 preview starts at 1/16 of the screen height; the default one starts
        // at 1/8.
        if (previewWidth == 720 && previewHeight == 1280) {
            params.topMargin = DisplayUtils.getScreenHeight(this) / 16;
        } else {
            params.topMargin = DisplayUtils.getScreenHeight(this) / 8;
        }

        params.leftMargin = (DisplayUtils.getScreenWidth(this) - params.width) / 2;

        previewContainer.setLayoutParams(params);

        // The camera view is added only when initLicenseAndDetector created a detector; otherwise
        // the container stays empty.
        if (detector != null) {
            CameraPreview cameraPreview = detector.createPreview(this);
            cameraPreview.backPreview = false;
            LayoutParams bgParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previewContainer.addView(cameraPreview, bgParams);
        }
    }

    /**
     * Depends on layoutPreview having set the preview container's params, because the face square,
     * mask ring, ring layout and prompt text are all placed from them. updateLayout repeats this
     * geometry on configuration changes.
     */
    public final void initViews() {
        setContentView(ConfigReader.getResourceId(this, "layout", "activity_livedetectv2"));
        checkNotchScreen();
        layoutPreview();

        // Shows the text from getLicenseDate only when that number minus today's yyyyMMdd number
        // is below 10000, which is one unit of the year part in that digit layout. Any parse
        // failure skips the text.
        try {
            String dateString = LiveDetector.getLicenseDate(license);
            // This int shadows the license field only inside the try block.
            int license = Integer.parseInt(dateString);
            int date = Integer.parseInt(getDateString());
            int diff = license - date - 10000;
            if (diff < 0) {
                TextView textView = findViewById(ConfigReader.getResourceId(this, "id", "face_license_text"));
                textView.setText(dateString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout previewLayout = findViewById(ConfigReader.getResourceId(this, "id", "face_preview_container"));
        LayoutParams previewLayoutParam = (LayoutParams) previewLayout.getLayoutParams();

        faceLayerView = findViewById(ConfigReader.getResourceId(this, "id", "face_mask_layer"));
        // The face square is centered vertically in the preview, and its side equals the preview
        // width. With the portrait example and a topMargin of 292: faceX 216, faceY
        // 292+(864-648)/2=400, faceWidth 648.
        int faceX = previewLayoutParam.leftMargin;
        int faceY = previewLayoutParam.topMargin;
        faceY += (previewLayoutParam.height - previewLayoutParam.width) / 2;
        int faceWidth = previewLayoutParam.width;
        // In landscape the square shrinks to 3/4 of the preview width and is centered both ways.
        // For a 648x864 preview, faceWidth is 486, faceX gains 81 and faceY is topMargin+189.
        if (DisplayUtils.isLandscape(this)) {
            faceWidth = faceWidth * 3 / 4;
            faceX += (previewLayoutParam.width - faceWidth) / 2;
            faceY = previewLayoutParam.topMargin;
            faceY += (previewLayoutParam.height - faceWidth) / 2;
        }
        faceLayerView.drawHollowRect(new RectF(faceX, faceY, faceX + faceWidth, faceY + faceWidth));
        if (!useEnglish) {
            faceLayerView.drawHintRect(new RectF(faceX, faceY, faceX + faceWidth, faceY + faceWidth));
        }


        // The mask ring is a fifth larger than the face square and centered on it. For faceWidth
        // 648: width 648+129=777, leftMargin 216-64=152, topMargin 400-(777-648)/2=336.
        maskRing = findViewById(ConfigReader.getResourceId(this, "id", "face_mask_ring"));
        LayoutParams maskLayoutParam = (LayoutParams) maskRing.getLayoutParams();
        maskLayoutParam.leftMargin = faceX - faceWidth / 10;
        maskLayoutParam.width = faceWidth + faceWidth / 5;
        maskLayoutParam.height = faceWidth + faceWidth / 5;
        maskLayoutParam.topMargin = faceY - (maskLayoutParam.height - faceWidth) / 2;
        maskRing.setLayoutParams(maskLayoutParam);

        // The ring layout frames the face square with 1 px on every side.
        ringLayout = findViewById(ConfigReader.getResourceId(this, "id", "face_ring_rl"));
        LayoutParams ringParam = (LayoutParams) ringLayout.getLayoutParams();
        ringParam.topMargin = faceY - 1;
        ringParam.leftMargin = faceX - 1;
        ringParam.width = ringParam.height = faceWidth + 2;
        ringLayout.setLayoutParams(ringParam);

        progressBar = findViewById(ConfigReader.getResourceId(this, "id", "face_progress_bar"));

        actionSuccessView = findViewById(ConfigReader.getResourceId(this, "id", "face_action_success"));

        // The prompt container is 1.5 face widths wide and centered on the square: 648 gives width
        // 972 and leftMargin 216-162=54. English sets it a quarter width above the square's top;
        // otherwise it sits a tenth below (400+64=464).
        remindContainer = findViewById(ConfigReader.getResourceId(this, "id", "face_remind_container"));
        LayoutParams remindParam = (LayoutParams) remindContainer.getLayoutParams();
        if (useEnglish) {
            remindParam.topMargin = faceY - faceWidth / 4;
        } else {
            remindParam.topMargin = faceY + faceWidth / 10;
        }
        remindParam.width = faceWidth + faceWidth / 2;
        remindParam.leftMargin = faceX - faceWidth / 4;
        remindContainer.setLayoutParams(remindParam);

        remindText = findViewById(ConfigReader.getResourceId(this, "id", "face_remind_text"));
        remindText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "facePrepareTextEn" : "facePrepareText"));
        remindText.setTextColor(getResources().getColor(ConfigReader.getResourceId(this, "color", useEnglish ? "remindTextColorEn" : "remindTextColor")));

        toastText = findViewById(ConfigReader.getResourceId(this, "id", "face_toast_text"));
        toastText.setTextColor(getResources().getColor(ConfigReader.getResourceId(this, "color", useEnglish ? "toastTextColorEn" : "toastTextColor")));

        Button quitButton = findViewById(ConfigReader.getResourceId(this, "id", "face_quit_button"));
        quitButton.setContentDescription(useEnglish ? "return" : "返回");
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitWithError(LiveDetectActivity.this, 8);
            }
        });

        // 用户自定义layout
        customContainer = findViewById(ConfigReader.getResourceId(this, "id", "face_custom_container"));
        // The optional sdk_user_custom_view layout goes directly under the mask ring. Any
        // exception while finding or inflating it is logged, and the screen goes on without it.
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View customView = layoutInflater.inflate(ConfigReader.getResourceId(this, "layout", "sdk_user_custom_view"), null);
            LayoutParams customParams = (LayoutParams) customContainer.getLayoutParams();
            customParams.topMargin = maskLayoutParam.topMargin + maskLayoutParam.height;
            customContainer.setLayoutParams(customParams);
            customContainer.addView(customView);
        } catch (Exception e) {
            Log.i(TAG, "sdk not find sdk_user_custom_view.xml");
        }
    }

    /**
     * A license from the intent wins; the asset Mobile_Live.lic is read only when that is null. On
     * a LiveException the message is toasted, detector stays null and finishWithError(2) ends the
     * session, yet onCreate still runs initViews and initSound afterwards.
     */
    public final void initLicenseAndDetector() {
        if (license == null) {
            byte[] buff = readAssetBytes(this, "Mobile_Live.lic");
            if (buff != null) {
                license = new String(buff);
            }
        }

        // 创建检测上下文
        try {
            CameraParams cameraParams = new CameraParams();
            cameraParams.cameraId = useBackCamera ? "0" : "1";
            cameraParams.previewHeight = previewHeight;
            cameraParams.previewWidth = previewWidth;
            detector = new LiveDetector(this, license, signKey, cameraParams);
        } catch (LiveException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finishWithError(2);
        }

        // detector is still null if construction threw, so the config is applied only to a created
        // detector.
        if (detector != null) {
            detector.setConfig(config);
        }
    }

    public final void initSound() {
        soundPlayer = new AudioPlayer(this);
        soundPlayer.setVolume(openSound ? 0.8f : 0);
    }

    /**
     * end jumps the animation to its final value, so the bar shows full (1000) when an action
     * passes.
     */
    public final void endProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.end();
        }
    }

    /**
     * Builds an ARGB int, rounding each 0-1 channel to 0-255. White gives 0xFFFFFFFF, Red
     * 0xFFFF0000, Green 0xFF00FF00 and Blue 0xFF0000FF. Any other value, null included, sets alpha
     * to 0 and returns 0, which is fully transparent.
     */
    public final int getLightColor(FlashColor color) {
        float red = 0;
        float green = 0;
        float blue = 0;
        float alpha = 1f;

        if (color == FlashColor.White) {
            red = green = blue = 1;
        } else if (color == FlashColor.Red) {
            red = 1;
        } else if (color == FlashColor.Green) {
            green = 1;
        } else if (color == FlashColor.Blue) {
            blue = 1;
        } else {
            alpha = 0;
        }

        int r = (int) (red * 255f + 0.5f);
        int g = (int) (green * 255f + 0.5f);
        int b = (int) (blue * 255f + 0.5f);
        int a = (int) (alpha * 255f + 0.5f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Errors still return RESULT_OK; the caller tells outcomes apart by errorCode in the "result"
     * bundle.
     */
    public final void finishWithError(int errorCode) {
        if (!finished) {
            finished = true;
            cancelProgressAnimator();
            hideActionSuccess();
            releaseDetector();
            Bundle bundle = new Bundle();
            bundle.putInt("errorCode", errorCode);
            bundle.putString("errorMessage", getErrorMessage(errorCode));
            Intent intent = new Intent();
            intent.putExtra("result", bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Notch adjustments run only on devices NotchHelper reports as notched. initViews calls this
     * right after setContentView.
     */
    public final void checkNotchScreen() {
        Log.i(TAG, Build.MODEL + "is not notchScreen device");
        if (notchHelper.isNotchScreen(this)) {
            notchHelper.adaptNotchScreen(this);
        }
    }

    @Override
    public void onFlashColor(FlashColor color) {
        Log.i(TAG, "begin light :" + color);
        if (faceLayerView != null) {
            faceLayerView.updateBgColor(getLightColor(color));
        }
    }

    /**
     * Each action start plays that action's prompt sound, shows its text and restarts the progress
     * bar for actionTimeout seconds.
     */
    @Override
    public void onActionStart(LiveAction action) {
        playActionSound(action);
        showActionText(action);
    }

    /**
     * A pass ends the progress bar at full. For the list's last action the prompt switches to the
     * detecting text. For earlier actions the tick animation runs and a sound plays: 7 or 14 when
     * the action equals previousAction, 6 or 13 otherwise. A timeout ends with code 4 and
     * ActionMutex with code 6; other results change nothing.
     */
    @Override
    public void onActionResult(LiveAction action, ActionResult result) {
        if (result == ActionResult.ActionPass) {
            endProgressAnimator();
            if (action == currentAction) {
                remindText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "liveDetectTextEn" : "liveDetectText"));
                remindText.setVisibility(View.VISIBLE);
            } else {
                showActionSuccess();
                remindText.setText("");
                if (previousAction != null && action == previousAction) {
                    soundPlayer.play(useEnglish ? 14 : 7);
                } else {
                    soundPlayer.play(useEnglish ? 13 : 6);
                }
            }
        } else if (result == ActionResult.ActionTimeout) {
            if (detector != null) {
                detector.stop();
            }
            finishWithError(4);
        } else if (result == ActionResult.ActionMutex) {
            if (detector != null) {
                detector.stop();
            }
            finishWithError(6);
        }
    }

    /**
     * The face status updates on every call. Fail, Live and NotLive stop the detector and finish
     * with code 5, the live result or the not-live result; any other LiveResult keeps the session
     * running.
     */
    @Override
    public void onDetectResult(DetectResult detectResult, LiveResult liveResult) {
        showFaceStatus(detectResult.faceType);
        if (liveResult == LiveResult.Fail) {
            if (detector != null) {
                detector.stop();
            }
            finishWithError(5);
        } else if (liveResult == LiveResult.Live) {
            if (detector != null) {
                detector.stop();
            }
            finishWithLive(detectResult);
        } else if (liveResult == LiveResult.NotLive) {
            if (detector != null) {
                detector.stop();
            }
            finishWithNotLive(detectResult);
        }
    }

    /**
     * Returns code 0 with the image bytes under liveImage and the face rectangle (x, y, x+width,
     * y+height) under faceRect. When saveFolder is set, the image is also written as
     * <timestamp>-0.jpg.
     */
    public final void finishWithLive(DetectResult detectResult) {
        if (!finished) {
            finished = true;
            cancelProgressAnimator();
            hideActionSuccess();
            releaseDetector();

            RectF faceRect = new RectF(detectResult.faceX, detectResult.faceY, detectResult.faceX + detectResult.faceWidth,
                    detectResult.faceY + detectResult.faceHeight);
            byte[] image = detectResult.imageData;
            //保存照片
            if (saveFolder != null) {
                String filePath = saveFolder + File.separator + getTimestamp() + "-0.jpg";
                writeBytesToFile(image, filePath);
            }

            Bundle bundle = new Bundle();
            bundle.putInt("errorCode", 0);
            bundle.putString("errorMessage", getErrorMessage(0));
            bundle.putByteArray("liveImage", image);
            bundle.putParcelable("faceRect", faceRect);
            Intent intent = new Intent();
            intent.putExtra("result", bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Mirrors finishWithLive but uses code 1 and a -1.jpg suffix, so a saved file's name shows its
     * outcome.
     */
    public final void finishWithNotLive(DetectResult detectResult) {
        if (!finished) {
            finished = true;
            cancelProgressAnimator();
            hideActionSuccess();
            releaseDetector();

            RectF faceRect = new RectF(detectResult.faceX, detectResult.faceY, detectResult.faceX + detectResult.faceWidth,
                    detectResult.faceY + detectResult.faceHeight);
            byte[] image = detectResult.imageData;
            //保存照片
            if (saveFolder != null) {
                String filePath = saveFolder + File.separator + getTimestamp() + "-1.jpg";
                writeBytesToFile(image, filePath);
            }

            Bundle bundle = new Bundle();
            bundle.putInt("errorCode", 1);
            bundle.putString("errorMessage", getErrorMessage(1));
            bundle.putByteArray("liveImage", image);
            bundle.putParcelable("faceRect", faceRect);
            Intent intent = new Intent();
            intent.putExtra("result", bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Chinese prompts use sound indices 1-5 and English ones 8-12, in the order Still, Nod, Shake,
     * Blink, OpenMouth. Any other action plays nothing.
     */
    public final void playActionSound(LiveAction action) {
        if (action == LiveAction.Still) {
            soundPlayer.play(useEnglish ? 8 : 1);
        } else if (action == LiveAction.Nod) {
            soundPlayer.play(useEnglish ? 9 : 2);
        } else if (action == LiveAction.Shake) {
            soundPlayer.play(useEnglish ? 10 : 3);
        } else if (action == LiveAction.Blink) {
            soundPlayer.play(useEnglish ? 11 : 4);
        } else if (action == LiveAction.OpenMouth) {
            soundPlayer.play(useEnglish ? 12 : 5);
        }
    }

    /**
     * Hides the tick from the previous action. Only the five known actions set text and start the
     * progress bar; any other action leaves both as they were.
     */
    public final void showActionText(LiveAction action) {
        hideActionSuccess();
        if (action == LiveAction.Still) {
            remindText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "keepStillTextEn" : "keepStillText"));
            remindText.setVisibility(View.VISIBLE);
            startProgressAnimator();
        }
        if (action == LiveAction.Nod) {
            remindText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "nodHeadTextEn" : "nodHeadText"));
            remindText.setVisibility(View.VISIBLE);
            startProgressAnimator();
        }
        if (action == LiveAction.Shake) {
            remindText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "shakeHeadTextEn" : "shakeHeadText"));
            remindText.setVisibility(View.VISIBLE);
            startProgressAnimator();
        }
        if (action == LiveAction.Blink) {
            remindText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "blinkEyeTextEn" : "blinkEyeText"));
            remindText.setVisibility(View.VISIBLE);
            startProgressAnimator();
        }
        if (action == LiveAction.OpenMouth) {
            remindText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "openMouthTextEn" : "openMouthText"));
            remindText.setVisibility(View.VISIBLE);
            startProgressAnimator();
        }
    }

    /**
     * Does nothing when no detector exists. currentAction is the last parsed action.
     * previousAction is set only for more than two actions, so with two it keeps its earlier
     * value, null at first. Runs on every onResume.
     */
    public final void startDetect() {
        if (detector != null) {
            try {
                ArrayList<ActionConfig> actionList = parseActionList();
                currentAction = actionList.get(actionList.size() - 1).action;
                if (actionList.size() > 2) {
                    previousAction = actionList.get(actionList.size() - 2).action;
                }
                detector.start(actionList, this);
            } catch (LiveException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                finishWithError(7);
            }
        }
    }

    /**
     * A valid face shows the prompt text and hides the warning at once; any other type hides the
     * prompt text. Warning text changes at most once per 500 ms. lastToastTime resets whenever
     * that window passes, even for a valid face, so the next warning can wait up to another 500
     * ms.
     */
    public final void showFaceStatus(FaceType detectResult) {
        if (detectResult == FaceType.HS_FACE_TYPE_VALID) {
            remindText.setVisibility(View.VISIBLE);
            toastText.setVisibility(View.GONE);
        } else {
            remindText.setVisibility(View.GONE);
        }

        //设置人脸提示，并控制最短间隔为500ms
        if ((System.currentTimeMillis() - lastToastTime) > 500) {
            if (detectResult == FaceType.HS_FACE_TYPE_NULL) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceNullTextEn" : "faceNullText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_MULTI) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceMultiTextEn" : "faceMultiText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_OUTSIDE) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceOutsideTextEn" : "faceOutsideText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_FAR) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceFarTextEn" : "faceFarText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_CLOSE) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceCloseTextEn" : "faceCloseText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_YAW || detectResult == FaceType.HS_FACE_TYPE_PITCH || detectResult == FaceType.HS_FACE_TYPE_ROLL) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceYawTextEn" : "faceYawText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_BLUR) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceBlurTextEn" : "faceBlurText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_MASK) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceMaskTextEn" : "faceMaskText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_LIGHT) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceLightTextEn" : "faceLightText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_OCCLUSION) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceOcclusionTextEn" : "faceOcclusionText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_GLASSES) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceGlassesTextEn" : "faceGlassesText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_MOVING) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceMovingTextEn" : "faceMovingText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_MOUTH_OPEN) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceMouthOpenTextEn" : "faceMouthOpenText"));
                toastText.setVisibility(View.VISIBLE);
            } else if (detectResult == FaceType.HS_FACE_TYPE_EYES_CLOSE) {
                toastText.setText(ConfigReader.getResourceId(this, "string", useEnglish ? "faceEyesCloseTextEn" : "faceEyesCloseText"));
                toastText.setVisibility(View.VISIBLE);
            }
            lastToastTime = System.currentTimeMillis();
        }
    }

    /**
     * Resets the bar to 0 of 1000 and runs the shared animator linearly from 0 to 1000 over
     * actionTimeout seconds. With the default 8 s the bar gains 125 per second. Starting again
     * restarts from 0.
     */
    public final void startProgressAnimator() {
        progressBar.setProgress(0);
        progressBar.setMaxProgress(1000);

        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(0, 1000);
            progressAnimator.setDuration(actionTimeout * 1000L);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (getProgressBar(LiveDetectActivity.this) != null) {
                        getProgressBar(LiveDetectActivity.this).setProgress((Integer) animation.getAnimatedValue());
                    }
                }
            });
        }

        progressAnimator.start();
    }

    public final void showActionSuccess() {
        if (actionSuccessView != null) {
            actionSuccessView.setVisibility(View.VISIBLE);
            actionSuccessView.startTickAnim();
        }
    }

    /**
     * Android calls this only for changes the activity declares it handles itself; otherwise the
     * activity is recreated and onCreate runs again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp:" + newConfig.screenWidthDp);
        Log.i(TAG, "screenHeight:" + DisplayUtils.getScreenWidth(this) + ", screenWidth:" + DisplayUtils.getScreenHeight(this));

        updateLayout();
    }

    /**
     * Repeats the initViews geometry for the current orientation. It leaves the hint rectangle,
     * the camera view and the custom container as they were. In the orientation branches, locals
     * named previewWidth and previewHeight shadow the fields, hence this. for the field values.
     * The 720x1280 test after the branches reads the fields.
     */
    public final void updateLayout() {
        //横竖屏切换需要刷新窗口大小必须重新进行layout
        RelativeLayout previewLayout = previewContainer;
        LayoutParams previewLayoutParam = (LayoutParams) previewLayout.getLayoutParams();

        if (DisplayUtils.isLandscape(this)) {
            int screenHeight = DisplayUtils.getScreenHeight(this);
            int previewHeight = screenHeight * 4 / 5;
            previewLayoutParam.height = previewHeight;
            previewLayoutParam.width = previewWidth * previewLayoutParam.height / this.previewHeight;
        } else {
            int screenWidth = DisplayUtils.getScreenWidth(this);
            int previewWidth = 3 * (screenWidth / 5);
            previewLayoutParam.width = previewWidth;
            previewLayoutParam.height = this.previewHeight * previewLayoutParam.width / this.previewWidth;
        }
        if (previewWidth == 720 && previewHeight == 1280) {
            previewLayoutParam.topMargin = DisplayUtils.getScreenHeight(this) / 16;
        } else {
            previewLayoutParam.topMargin = DisplayUtils.getScreenHeight(this) / 8;
        }

        previewLayoutParam.leftMargin = (DisplayUtils.getScreenWidth(this) - previewLayoutParam.width) / 2;

        previewLayout.setLayoutParams(previewLayoutParam);

        int faceX = previewLayoutParam.leftMargin;
        int faceY = previewLayoutParam.topMargin;
        faceY += (previewLayoutParam.height - previewLayoutParam.width) / 2;
        int faceWidth = previewLayoutParam.width;
        if (DisplayUtils.isLandscape(this)) {
            faceWidth = faceWidth * 3 / 4;
            faceX += (previewLayoutParam.width - faceWidth) / 2;
            faceY = previewLayoutParam.topMargin;
            faceY += (previewLayoutParam.height - faceWidth) / 2;
        }
        faceLayerView.drawHollowRect(new RectF(faceX, faceY, faceX + faceWidth, faceY + faceWidth));

        LayoutParams maskLayoutParam = (LayoutParams) maskRing.getLayoutParams();
        maskLayoutParam.leftMargin = faceX - faceWidth / 10;
        maskLayoutParam.width = faceWidth + faceWidth / 5;
        maskLayoutParam.height = faceWidth + faceWidth / 5;
        maskLayoutParam.topMargin = faceY - (maskLayoutParam.height - faceWidth) / 2;
        maskRing.setLayoutParams(maskLayoutParam);

        LayoutParams ringParam = (LayoutParams) ringLayout.getLayoutParams();
        ringParam.topMargin = faceY - 1;
        ringParam.leftMargin = faceX - 1;
        ringParam.width = ringParam.height = faceWidth + 2;
        ringLayout.setLayoutParams(ringParam);

        LayoutParams remindParam = (LayoutParams) remindContainer.getLayoutParams();
        // Placed as initViews places it.
        remindParam.topMargin = useEnglish ? faceY - faceWidth / 4 : faceY + faceWidth / 10;
        remindParam.width = faceWidth + faceWidth / 2;
        remindParam.leftMargin = faceX - faceWidth / 4;
        remindContainer.setLayoutParams(remindParam);
    }

    /**
     * Order matters. Options must be read before the detector is built from config and preview
     * size, and the detector must exist before initViews so layoutPreview can add its camera view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Make fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //从intent中获取参数
        readIntentExtras();
        //记录屏幕原始亮度
        screenBrightness = DisplayUtils.getScreenBrightness(this);
        //获取保存路径
        saveFolder = PreferenceManager.getDefaultSharedPreferences(this).getString("HSFaceLiveSaveFolder", null);

        //加载授权并创建检测器
        initLicenseAndDetector();
        //初始化ui布局
        initViews();
        //初始化声音播报
        initSound();
    }

    /**
     * finished is reset on every resume, so a session can run again after the permission dialog
     * returns. startDetect runs right after the permission request, without waiting for its
     * answer.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 点亮屏幕
        DisplayUtils.setScreenBrightness(this, 1.0f);

        finished = false;
        requestCameraPermission();
        startDetect();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the brightness recorded in onCreate.
        DisplayUtils.setScreenBrightness(this, screenBrightness);

        // Leaving the screen before a result ends the session with RESULT_CANCELED and no result
        // bundle. The camera permission dialog pauses the screen without leaving it.
        if (!finished && !requestingPermission) {
            finished = true;

            releaseSound();
            cancelProgressAnimator();
            hideActionSuccess();
            releaseDetector();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * releaseDetector nulls the detector, so this does nothing for it after a finishing path
     * already released it.
     */
    private void release() {
        releaseDetector();
        releaseSound();
        System.gc();
    }

    /**
     * The null check lets finishWithError run before initViews has found the view, as when the
     * detector cannot be created in onCreate.
     */
    public void hideActionSuccess() {
        if (actionSuccessView != null) {
            actionSuccessView.setVisibility(View.GONE);
            actionSuccessView.clearAnimation();
        }
    }

    /**
     * Today's date as yyyyMMdd, compared numerically in initViews.
     */
    public final String getDateString() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Codes 0-8 map to the messages returned in the result bundle; any other code gives an empty
     * string.
     */
    public final String getErrorMessage(int errorCode) {
        if (errorCode == 0) {
            return useEnglish ? "live detect pass" : "活体检测通过";
        } else if (errorCode == 1) {
            return useEnglish ? "live detect fail" : "活体检测未通过";
        } else if (errorCode == 2) {
            return useEnglish ? "live init fail" : "SDK初始化失败";
        } else if (errorCode == 3) {
            return useEnglish ? "open camera fail" : "摄像头打开失败";
        } else if (errorCode == 4) {
            return useEnglish ? "detect timeout fail" : "检测超时失败";
        } else if (errorCode == 5) {
            return useEnglish ? "face detect error" : "人脸检测异常失败";
        } else if (errorCode == 6) {
            return useEnglish ? "action is incorrect" : "动作不规范失败";
        } else if (errorCode == 7) {
            return useEnglish ? "config parameter error" : "参数设置错误失败";
        } else if (errorCode == 8) {
            return useEnglish ? "interrupt while detect" : "检测中断退出";
        }
        return "";
    }

    /**
     * Millisecond precision keeps saved image names distinct unless two are written in the same
     * millisecond.
     */
    @SuppressLint("SimpleDateFormat")
    public final String getTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * 请求相机权限
     **/
    @TargetApi(23)
    public final void requestCameraPermission() {
        // Below API 23 the permission is granted at install, so nothing is asked.
        // requestingPermission is set before the dialog so that the pause the dialog causes does
        // not end the session.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int pid = android.os.Process.myPid();
            int uid = android.os.Process.myUid();
            if (checkPermission(Manifest.permission.CAMERA, pid, uid) != PackageManager.PERMISSION_GRANTED) {
                requestingPermission = true;
                requestPermissions(permissions, 0);
            }
        }
    }

    /**
     * Clearing requestingPermission lets a later onPause end the session again. The request code
     * is not checked, and only the first grant result counts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestingPermission = false;
        // Without the camera the session ends as when the screen is left.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
