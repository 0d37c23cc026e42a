/*
 * Wraps a native face-liveness library for camera frames, delivering results through
 * DetectionCallback on the main thread. The constructor copies the model assets into the external
 * cache, checks device security and the secret, reads the save folder and log path from default
 * shared preferences, initialises the library, and starts a background DetectThread that stays
 * disabled. A caller normally calls applyConfig, then startDetection, then pushFrame for each
 * camera frame. The thread converts each accepted frame to three-byte pixels and runs either
 * one-shot detection or a timed sequence of action steps. Each outcome is posted to the
 * main-looper handler as a message with code 1 to 4, and handleMessage turns it into a listener
 * call. release tears this down: it resets the library, stops and joins the thread, then
 * uninitialises the library.
 */
package face.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.dravelin.ivs.alg.LiveException;
import com.dravelin.live.vl.sdk.THIDFaceLiveResult;
import com.dravelin.live.vl.sdk.THIDFacePoint;
import com.dravelin.live.vl.sdk.THIDFaceRect;
import com.dravelin.live.vl.sdk.THIDLiveDetectLibrary;
import com.sun.jna.ptr.IntByReference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import security.check.DetectionCallback;
import security.check.RootDetector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Handler.Callback for messages posted by DetectThread. The public fields below are
 * shared between the caller's thread, the main thread and the detection thread.
 */
public class FaceLiveDetector implements Handler.Callback {
    public static final String TAG = FaceLiveDetector.class.getSimpleName();

    /**
     * Set by startDetection and cleared by resetDetection; when null, handleMessage drops results.
     */
    public DetectionCallback listener = null;
    public Handler handler;

    /**
     * Becomes true only after the native init returns 0. It stays false for the no-argument
     * constructor, so pushFrame ignores frames there.
     */
    public boolean initialized = false;
    public DetectThread detectThread = null;
    /**
     * Loop condition of DetectThread.run. It is set before the thread starts and cleared by
     * stopDetectThread, and it is volatile so the detection thread sees the change.
     */
    public volatile boolean running = false;

    /**
     * Assigned true only in startDetection when a non-empty action list is given, and never
     * cleared. Together with actionEnabled it picks the action-sequence flow over one-shot
     * detection.
     */
    public boolean actionsSet = false;
    /**
     * Copied from LiveConfig.flashEnabled; when true, the Still step runs through the colour
     * sequence in advanceState.
     */
    public boolean actionEnabled = false;

    /**
     * Sixteen bytes from the native library, used with license to encrypt result images in
     * buildResultImage.
     */
    public String randomKey = null;
    /**
     * The appSecret; when non-empty, result images are encrypted.
     */
    public String license = null;

    /**
     * Read from preferences; when null, intermediate frames of action steps are not written to
     * disk.
     */
    public String saveFolder = null;

    /**
     * Performs no initialisation: handler and detectThread stay null and initialized stays false.
     */
    public FaceLiveDetector() {}

    /**
     * Copies each entry listed under the asset folder oldPath into newPath, creating the folder
     * first. An empty or missing asset folder throws LiveException, which the constructor turns
     * into its copy-failure message.
     */
    public final void copyAssets(Context context, String oldPath, String newPath) throws Exception {
        String[] fileNames = context.getAssets().list(oldPath);

        if (fileNames != null && fileNames.length > 0) {
            File file = new File(newPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            for (String fileName : fileNames) {
                file = new File(newPath + File.separator + fileName);
                // A file that already exists is kept as is, so the copy happens once per cache; a
                // changed asset is not refreshed until the cache is cleared.
                if (!file.exists()) {
                    InputStream in = context.getAssets().open(oldPath + File.separator + fileName);
                    FileOutputStream out = new FileOutputStream(file);
                    // Streams in 1024-byte chunks until read returns -1.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                    in.close();
                    out.close();
                }
            }
        } else {
            throw new LiveException("can not find assets file");
        }
    }

    /**
     * 开启活体检测
     *
     * @param context   为Context
     * @param appId     本地资源ID
     * @param appSecret 本地资源密钥
     * @throws LiveException 当无法加载模型、设备不安全或者无法激活活体SDK的时候抛出异常
     */
    public FaceLiveDetector(Context context, String appId, String appSecret) throws LiveException {
        Log.i(TAG, "SDKInfo = android-D20231222-V3.5.2");

        // 复制模型文件到 执行目录中
        String dstFolder = context.getExternalCacheDir().getPath() + File.separator + "HSFaceData";
        // Any failure here, including I/O errors, becomes one LiveException.
        try {
            copyAssets(context, "HSFaceData", dstFolder);
        } catch (Exception e) {
            throw new LiveException("copy models failed, please check storage cache");
        }

        // 检测设备安全性
        if (!RootDetector.isSecure())
            throw new LiveException("the device is unsafe");

        // 检测secret 合法性
        if (appSecret != null) {
            // A non-null secret containing any non-ASCII character is rejected with code 1. A null
            // secret skips the check and goes straight to init.
            if (!isAscii(appSecret)) {
                throw new LiveException(1);
            }
        }

        // 读取图片保存目录和日志路径
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Both keys default to null. A null save folder turns off frame saving, and a null log
        // path is passed to the native config as is.
        String result = preferences.getString("HSFaceLiveSaveFolder", null);
        String logPath = preferences.getString("HSFaceLiveLogPath", null);

        this.saveFolder = result;
        THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
        lib.setLiveConfig("debug_log_path", logPath);

        lib.setLiveConfig("release_date", "20231222");
        lib.setLiveConfig("target_platform", "android");

        // Loads the models from the copied folder. Any non-zero return code is thrown as the
        // LiveException code, and none of the later state is set.
        int liveInit = lib.init(dstFolder, appId, appSecret);
        Log.i(TAG, "liveInit = " + liveInit);

        // 初始化结果错误
        if (liveInit != 0) {
            throw new LiveException(liveInit);
        }

        // Set only after a successful init, so pushFrame accepts frames only from this point.
        this.initialized = true;

        this.license = appSecret;

        // 生成随机数密钥
        this.randomKey = generateRandomKey();

        // Bound to the main looper with this object as callback, so every listener call runs on
        // the main thread whichever thread posted it.
        this.handler = new Handler(Looper.getMainLooper(), this);
        // The thread starts disabled and drops frames until startDetection enables it.
        startDetectThread();
    }

    /**
     * 获取SDK版本号
     */
    static public String getSdkVersion() {
        // Matches the version text used in the log line and in the sdkVer field of result images.
        return "3.5.2";
    }

    /**
     * 检测Secret是否过期
     *
     * @param encodeSecret 待检测的Secret
     * @return 算法库返回的过期状态值
     */
    static public String checkLicenseExpire(String encodeSecret) {
        // The native call writes its status into the reference, which starts at 0. The value is
        // returned as a decimal string.
        IntByReference refExpire = new IntByReference(0);
        THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
        lib.checkLicExpire(encodeSecret, refExpire);
        return String.valueOf(refExpire.getValue());
    }


    /**
     * The mask 0xFF80 is non-zero for any char at or above 0x80. For example, 'a' (0x61) gives 0
     * and passes, while 0xE9 gives 0x80 and fails. An empty string returns true.
     */
    public final boolean isAscii(String str) {
        for (int i = 0; i < str.length(); i++)
            if ((str.charAt(i) & 0xFF80) != 0)
                return false;
        return true;
    }


    /**
     * Clears the listener first so results already queued on the handler are dropped. It then
     * resets the native state and disables the thread so new frames are ignored.
     */
    public void resetDetection() {
        listener = null;
        THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
        lib.reset();
        if (detectThread != null)
            detectThread.setEnabled(false);
    }

    /**
     * Stopping and joining the thread before uninit means run has exited before the library is
     * torn down.
     */
    public void release() {
        resetDetection();

        stopDetectThread();

        THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
        lib.uninit();
    }

    /**
     * 开启一次活体检测
     *
     * @param actions  - 设置活体检测类型步骤，可以使用不同的LiveAction组合来完成活体检测。
     *                - 支持的动作请参考LiveAction。
     *                - 注意：设置动作时必须包含静默检测动作（Still）。
     * @param listener - 设置单次检测回调函数接收回调
     */
    public void startDetection(final ArrayList<ActionConfig> actions, DetectionCallback listener) throws LiveException {
        // The loop stops at the first Still, so an Idle before it throws while an Idle after it is
        // not checked. For example, [Nod, Idle, Still] throws, but [Still, Idle] passes. A null or
        // empty list skips all checks, and setActions then uses its default single Still step.
        boolean hasStill = false;

        if (actions != null && actions.size() != 0) {
            actionsSet = true;

            for (int i = 0; i < actions.size(); i++) {
                LiveAction action = actions.get(i).action;
                if (action == LiveAction.Idle) {
                    throw new LiveException("sdk not support action: " + LiveAction.Idle);
                } else if (action == LiveAction.Still) {
                    hasStill = true;
                    break;
                }
            }

            if (!hasStill) {
                throw new LiveException("you should set action " + LiveAction.Still);
            }
        }

        // The listener is stored before the thread is re-enabled, so the first result posted can
        // reach it.
        this.listener = listener;

        THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
        lib.reset();

        if (detectThread != null) {
            // The steps are set and the colour sequence is regenerated before enabling, so the
            // thread begins with a fresh step state and flash sequence.
            detectThread.setActions(actions);
            detectThread.reset();
            detectThread.setEnabled(true);
        }
    }

    /**
     * 设置单次检测条件
     *
     * @param config - 设置单次检测所需要的各种检测条件，可以通过修改LiveConfig的各中属性来实现。
     */
    public void applyConfig(LiveConfig config) {
        // Defaults used when config is null or a field is not positive. The ROI margins and eye
        // distances are sent to the native config as decimal strings.
        int minEyeDistance = 60;
        int maxEyeDistance = 180;
        int roiLeft = 30;
        int roiTop = 30;
        int roiRight = 30;
        int roiBottom = 30;
        int allowWearMask = 0;
        int allowManyFace = 1;
        int allowFaceOcclusion = 0;
        int allowMouthOpen = 1;
        int allowWearGlasses = 1;

        if (config != null) {
            if (config.minEyeDist > 0)
                minEyeDistance = config.minEyeDist;

            // The maximum is compared with the configured minimum, not with the effective one.
            if (config.maxEyeDist > config.minEyeDist)
                maxEyeDistance = config.maxEyeDist;

            if (config.roiLeft > 0)
                roiLeft = config.roiLeft;

            if (config.roiRight > 0)
                roiRight = config.roiRight;

            if (config.roiTop > 0)
                roiTop = config.roiTop;

            if (config.roiBottom > 0)
                roiBottom = config.roiBottom;

            // Each check flag is inverted into an allow flag: check true sends 0, check false
            // sends 1.
            allowWearMask = config.checkMask ? 0 : 1;
            allowFaceOcclusion = config.checkOcclusion ? 0 : 1;
            allowMouthOpen = config.checkMouthOpen ? 0 : 1;
            allowManyFace = config.checkMultiFace ? 0 : 1;
            allowWearGlasses = config.checkGlasses ? 0 : 1;

            // Only a non-null config changes actionEnabled; a null config keeps the earlier value
            // but resets every native key to its default.
            actionEnabled = config.flashEnabled;
        }

        THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;

        // All eleven keys are sent on every call, so each call replaces every earlier setting.
        lib.setLiveConfig("min_eye_dist", String.valueOf(minEyeDistance));
        lib.setLiveConfig("max_eye_dist", String.valueOf(maxEyeDistance));
        lib.setLiveConfig("roi_left", String.valueOf(roiLeft));
        lib.setLiveConfig("roi_top", String.valueOf(roiTop));
        lib.setLiveConfig("roi_right", String.valueOf(roiRight));
        lib.setLiveConfig("roi_bottom", String.valueOf(roiBottom));
        lib.setLiveConfig("allow_wear_mask", String.valueOf(allowWearMask));
        lib.setLiveConfig("allow_many_face", String.valueOf(allowManyFace));
        lib.setLiveConfig("allow_wear_glasses", String.valueOf(allowWearGlasses));
        lib.setLiveConfig("allow_mouth_open", String.valueOf(allowMouthOpen));
        lib.setLiveConfig("allow_face_occlusion", String.valueOf(allowFaceOcclusion));
    }

    /**
     * 传递图像进行检测，检测结果将通过回调函数返回。
     *
     * @param data            - 图像数据
     * @param width           - 图像宽度
     * @param height          - 图像高度
     * @param format          - 图像格式（0 需要转换，其他为已转换好的三通道数据）
     * @param rotateDegree    - 图像旋转角度（90、270 时宽高互换）
     * @param mirrorProcessed - 图像是否镜像
     */
    public void pushFrame(byte[] data, int width, int height, int format, int rotateDegree, boolean mirrorProcessed) {
        if (!initialized)
            return;
        // Read into a local because stopDetectThread can set the field to null from another
        // thread.
        DetectThread thread = detectThread;
        if (thread != null) {
            thread.pushFrame(data, width, height, format, rotateDegree, mirrorProcessed);
        }
    }

    public final void startDetectThread() {
        // Set before start so the new thread's loop does not exit at once.
        running = true;

        detectThread = new DetectThread();
        detectThread.setEnabled(false);
        detectThread.start();
    }

    public final void stopDetectThread() {
        // Clearing running ends the loop. The field is nulled before join so pushFrame stops
        // reaching the old thread. join then waits for any frame in progress, and an interrupt of
        // the calling thread while waiting is printed and swallowed.
        running = false;
        try {
            Thread thread = detectThread;
            detectThread = null;
            if (thread != null) {
                thread.interrupt();
                thread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final String generateRandomKey() {
        final int KEY_LENGTH = 16;
        byte[] key = new byte[KEY_LENGTH];
        THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
        // The native call fills all 16 bytes. They are turned into a String with the platform
        // default charset.
        lib.createRandomKey(key, key.length);
        return new String(key, 0, key.length);
    }

    /**
     * Decodes arg1 of what=3 messages. Senders store ActionResult ordinals, so these numbers must
     * follow that enum's order. Unknown values become ActionWait.
     */
    public final ActionResult toActionResult(int res) {
        switch (res) {
            case 0:
                return ActionResult.ActionWait;
            case 1:
                return ActionResult.ActionPass;
            case 2:
                return ActionResult.ActionMutex;
            case 3:
                return ActionResult.ActionTimeout;
        }
        return ActionResult.ActionWait;
    }

    /**
     * Decodes arg1 of what=1 messages, which holds a LiveResult ordinal, so 0 to 3 must follow
     * that enum's order. Unknown values become Wait.
     */
    public final LiveResult toLiveResult(int res) {
        switch (res) {
            case 0:
                return LiveResult.Wait;
            case 1:
                return LiveResult.Fail;
            case 2:
                return LiveResult.Live;
            case 3:
                return LiveResult.NotLive;
        }
        return LiveResult.Wait;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes: 1 is a detection result with a DetectResult, 2 is a step start with a
        // LiveAction, 3 is a step result with a LiveAction, and 4 is a flash colour. The listener
        // is re-read each time because resetDetection can clear it; the method returns false.
        if (msg.what == 1) {
            DetectResult result = (DetectResult) msg.obj;
            LiveResult liveResult = toLiveResult(msg.arg1);
            if (listener != null)
                listener.onDetectResult(result, liveResult);
        } else if (msg.what == 2) {
            LiveAction action = (LiveAction) msg.obj;
            if (listener != null)
                listener.onActionStart(action);
        } else if (msg.what == 3) {
            LiveAction action = (LiveAction) msg.obj;
            ActionResult actionResult = toActionResult(msg.arg1);
            if (listener != null)
                listener.onActionResult(action, actionResult);
        } else if (msg.what == 4) {
            FlashColor color = (FlashColor) msg.obj;
            if (listener != null)
                listener.onFlashColor(color);
        }
        return false;
    }

    /**
     * Runs detection on its own thread with a single-frame handoff. It keeps the step state
     * machine and the flash colour sequence, both rebuilt by startDetection through setActions and
     * reset.
     */
    public class DetectThread extends Thread {

        /**
         * One reused frame slot; frameAvailable tells whether it holds a frame not yet processed.
         */
        public final FrameData frame = new FrameData();
        /**
         * Set by pushFrame on the caller's thread and cleared by run after detection.
         */
        public volatile boolean frameAvailable = false;
        /**
         * Cleared by resetDetection or by a step timeout inside advanceState.
         */
        public volatile boolean enabled = false;

        // 动作配置
        public final ArrayList<ActionConfig> actions = new ArrayList<>(0);

        // 当前动作（0 为等待开始，6 为全部完成）
        public int currentAction;

        // 等待开始的下一个动作
        public int nextAction;

        // 当前动作开始时间
        public long actionStartTime;

        // 当前动作在动作列表中的位置
        public int actionIndex;

        /**
         * Face box and landmarks from the latest final result. They are stored just before
         * buildResultImage reads them.
         */
        public JSONObject faceRectJson;
        public JSONObject facePointJson;

        // 炫彩颜色序列、当前颜色及进度
        public int[] flashColors;
        /**
         * 0 means the next colour must be picked; 1 to 4 are decoded by toFlashColor.
         */
        public int flashColor;
        /**
         * Index into flashColors, -1 before the first colour is picked.
         */
        public int flashIndex;

        /**
         * A null or empty list becomes one Still step with an 8000 ms timeout and a 1000 ms delay.
         * The entries are copied into this thread's own list.
         */
        public void setActions(List<ActionConfig> cfgs) {
            actions.clear();
            if (cfgs == null || cfgs.size() == 0) {
                ActionConfig config = new ActionConfig();
                config.action = LiveAction.Still;
                config.timeout = 8000;
                config.delay = 1000;
                actions.add(config);
            } else {
                actions.addAll(cfgs);
            }

            currentAction = 0;
            // The list is never empty at this point. Waiting starts now, so the first step's delay
            // counts from this call.
            nextAction = actions.get(0).action.ordinal();
            actionStartTime = System.currentTimeMillis();
            // -1 so the first ++actionIndex in advanceState selects entry 0.
            actionIndex = -1;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void pushFrame(byte[] data, int width, int height, int format, int rotateDegree, boolean mirrorProcessed) {
            // Frames pushed while disabled, or before the thread is done with the last one, are
            // dropped, not queued, so the frame never changes while it is read.
            if (enabled && !frameAvailable) {
                frame.update(data, width, height, format, rotateDegree, mirrorProcessed);
                frameAvailable = true;
            }
        }

        @Override
        public void run() {
            // The loop polls enabled and frameAvailable without sleeping and exits only when
            // running is cleared.
            while (running) {
                if (!enabled) {
                    continue;
                }

                if (frameAvailable) {
                    int width = frame.width;
                    int height = frame.height;
                    // Three bytes per pixel; for example, 640×480 gives 921600 bytes. Frames with
                    // a non-zero format must hold at least this many bytes.
                    int size = width * height * 3;
                    byte[] rgbData = new byte[size];
                    // Format 0 goes through FrameConverter with rotation and mirroring; any other
                    // format is copied unchanged.
                    if (frame.format == 0) {
                        byte[] nv21 = frame.data;
                        FrameConverter.toRgb(nv21, rgbData, width, height, frame.rotation, frame.mirrored);
                    } else {
                        System.arraycopy(frame.data, 0, rgbData, 0, size);
                    }

                    // At 90 or 270 degrees, width and height are swapped for detection; for
                    // example, a 640×480 frame is detected as 480 wide and 640 high.
                    if (frame.rotation == 90 || frame.rotation == 270) {
                        // One-shot detection is used only when no action list was ever set and
                        // flash is off.
                        if (!actionsSet && !actionEnabled) {
                            detectSingleFrame(rgbData, frame.height, frame.width);
                        } else {
                            detectFrame(rgbData, frame.height, frame.width);
                        }
                    } else {
                        if (!actionsSet && !actionEnabled) {
                            detectSingleFrame(rgbData, frame.width, frame.height);
                        } else {
                            detectFrame(rgbData, frame.width, frame.height);
                        }
                    }

                    // Cleared only after detection finishes, so pushFrame cannot overwrite the
                    // frame while it is being read.
                    frameAvailable = false;
                }
            }
        }

        public void reset() {
            // 首尾固定为 1，中间为随机排列的 2、3、4
            flashColors = parseDigits("1" + randomDigits("234", 3) + "1");
            // flashColor 0 with index -1 makes the first flash-mode advanceState pick
            // flashColors[0].
            flashColor = 0;
            flashIndex = -1;
        }

        /**
         * Each character is parsed as one digit, so a non-digit throws NumberFormatException. A
         * null or empty input returns null.
         */
        public final int[] parseDigits(String digits) {
            if (!TextUtils.isEmpty(digits)) {
                digits.trim();
                digits.replace(" ", "");
                int len = digits.length();
                int[] datas = new int[len];
                for (int i = 0; i < len; i++) {
                    String c = digits.substring(i, i + 1);
                    datas[i] = Integer.parseInt(c);
                }
                return datas;
            }
            return null;
        }

        // 打乱输入的数字并取前 length 位
        public final String randomDigits(String input, int length) {
            String result = "";
            int[] datas = parseDigits(input);
            if (datas == null)
                return result;
            Random random = new Random();
            for (int i = datas.length - 1; i >= 0; i--) {
                int range = i + 1;
                int start = random.nextInt(range);
                int temp = datas[start];
                datas[start] = datas[i];
                datas[i] = temp;
            }
            int[] picked = new int[length];
            System.arraycopy(datas, 0, picked, 0, length);
            for (int i = 0; i < length; i++) {
                result += picked[i];
            }
            return result;
        }

        /**
         * Packs the image with JSON holding the version and the latest face box and points. The
         * result is encrypted with license and randomKey when a license is set. A JSONException is
         * printed and packing continues with whatever fields were added.
         */
        public final byte[] buildResultImage(Bitmap image) {
            JSONObject json = new JSONObject();
            try {
                json.put("sdkVer", "Android-3.5.2");
                json.put("faceRect", faceRectJson);
                json.put("facePoint", facePointJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            byte[] jpeg = ResultPacker.pack(image, json);

            if (license != null && license.length() > 0) {
                jpeg = ResultPacker.encrypt(jpeg, license, randomKey);
            }

            return jpeg;
        }

        /**
         * Millisecond timestamp used in the names of saved frame files.
         */
        public final String formatTimestamp() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault());
            return format.format(new Date());
        }

        // 检测单帧流程
        public final void detectSingleFrame(byte[] rgb, int width, int height) {
            THIDFaceLiveResult result = new THIDFaceLiveResult();
            DetectResult lr = new DetectResult();

            // 调用算法接口
            THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
            lib.liveDetectSingle(rgb, width, height, result);

            // 将人脸质量状态转换为指定类型
            lr.faceType = toFaceType(result.faceInspector.faceType);
            // Face fields are filled for every status so the listener can show face guidance even
            // while waiting.
            lr.faceNum = result.faceInspector.faceNum;

            lr.faceX = result.faceInspector.faceRect.x;
            lr.faceY = result.faceInspector.faceRect.y;
            lr.faceWidth = result.faceInspector.faceRect.width;
            lr.faceHeight = result.faceInspector.faceRect.height;

            // 解析算法接口返回的活体检测结果
            switch (result.liveStatus) {
                case 0: {
                    Message msg = handler.obtainMessage();
                    msg.obj = lr;
                    msg.what = 1;
                    msg.arg1 = LiveResult.Wait.ordinal();
                    handler.sendMessage(msg);
                }
                break;

                case 1: {
                    // The native state is reset once a final verdict is reached.
                    lib.reset();

                    lr.liveScore = result.liveScore;
                    Bitmap image = toBitmap(rgb, width, height);
                    faceRectJson = faceRectToJson(result.faceInspector.faceRect);
                    facePointJson = facePointToJson(result.faceInspector.facePoint);
                    lr.imageData = buildResultImage(image);

                    Message msg = handler.obtainMessage();
                    msg.obj = lr;
                    msg.what = 1;
                    msg.arg1 = LiveResult.Live.ordinal();
                    handler.sendMessage(msg);
                }
                break;

                case 2: {
                    lib.reset();
                    lr.liveScore = result.liveScore;
                    Bitmap image = toBitmap(rgb, width, height);
                    faceRectJson = faceRectToJson(result.faceInspector.faceRect);
                    facePointJson = facePointToJson(result.faceInspector.facePoint);
                    lr.imageData = buildResultImage(image);

                    Message msg = handler.obtainMessage();
                    msg.obj = lr;
                    msg.what = 1;
                    msg.arg1 = LiveResult.NotLive.ordinal();
                    handler.sendMessage(msg);
                }
                break;
            }
        }

        // 检测视频流程
        public final void detectFrame(byte[] rgb, int width, int height) {
            THIDFaceLiveResult result = new THIDFaceLiveResult();
            DetectResult lr = new DetectResult();

            // 调用算法接口
            THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
            lib.liveDetectFrame(rgb, width, height, currentAction, result);

            // 将人脸质量状态转换为指定类型
            lr.faceType = toFaceType(result.faceInspector.faceType);
            lr.faceNum = result.faceInspector.faceNum;
            lr.faceX = result.faceInspector.faceRect.x;
            lr.faceY = result.faceInspector.faceRect.y;
            lr.faceWidth = result.faceInspector.faceRect.width;
            lr.faceHeight = result.faceInspector.faceRect.height;

            // 动作进行中时按需保存当前帧
            int state = currentAction;
            if (state != 0 && state != 6) {
                // In the flash Still step, frames are saved on status 6 as
                // light-<colour>-<time>.jpg. Other steps save on status 6 or 4 as
                // action-<step>-<time>.jpg. JPEG quality is 80.
                if (state == 1 && actionEnabled) {
                    if (result.liveStatus == 6 && saveFolder != null) {
                        saveFile(compressJpeg(toBitmap(rgb, width, height), 80),
                                saveFolder + File.separator + String.format(Locale.getDefault(),
                                "light-%d-%s.jpg", flashColor, formatTimestamp()));
                    }
                } else {
                    int liveStatus = result.liveStatus;
                    if ((liveStatus == 6 || liveStatus == 4) && saveFolder != null) {
                        saveFile(compressJpeg(toBitmap(rgb, width, height), 80),
                                saveFolder + File.separator + String.format(Locale.getDefault(),
                                "action-%d-%s.jpg", currentAction, formatTimestamp()));
                    }
                }
            }

            // 解析算法接口返回的活体检测结果
            switch (result.liveStatus) {
                case 0: {
                    Message msg = handler.obtainMessage();
                    msg.obj = lr;
                    msg.what = 1;
                    msg.arg1 = LiveResult.Wait.ordinal();
                    handler.sendMessage(msg);
                }
                break;

                case 1: {
                    lib.reset();

                    // The image comes from the native result buffer of
                    // result.width×result.height×3 bytes, not from the input frame.
                    final Bitmap image = toBitmap(
                            result.data.getByteArray(0, result.width * result.height * 3),
                            result.width, result.height);
                    faceRectJson = faceRectToJson(result.faceInspector.faceRect);
                    facePointJson = facePointToJson(result.faceInspector.facePoint);
                    lr.liveScore = result.liveScore;

                    lr.imageData = buildResultImage(image);

                    Message msg = handler.obtainMessage();
                    msg.obj = lr;
                    msg.what = 1;
                    msg.arg1 = LiveResult.Live.ordinal();
                    handler.sendMessage(msg);
                }
                break;

                case 2: {
                    lib.reset();

                    final Bitmap image = toBitmap(
                            result.data.getByteArray(0, result.width * result.height * 3),
                            result.width, result.height);
                    faceRectJson = faceRectToJson(result.faceInspector.faceRect);
                    facePointJson = facePointToJson(result.faceInspector.facePoint);
                    lr.liveScore = result.liveScore;
                    lr.imageData = buildResultImage(image);

                    Message msg = handler.obtainMessage();
                    msg.obj = lr;
                    msg.what = 1;
                    msg.arg1 = LiveResult.NotLive.ordinal();
                    handler.sendMessage(msg);
                }
                break;

                // Statuses 3 and 5 both end the run as Fail, with no image and no score.
                case 3: {
                    lib.reset();

                    Message msg = handler.obtainMessage();
                    msg.obj = lr;
                    msg.what = 1;
                    msg.arg1 = LiveResult.Fail.ordinal();
                    handler.sendMessage(msg);
                }
                break;
                case 5: {
                    lib.reset();

                    Message msg = handler.obtainMessage();
                    msg.obj = lr;
                    msg.what = 1;
                    msg.arg1 = LiveResult.Fail.ordinal();
                    handler.sendMessage(msg);
                }
                break;
            }

            // Runs after any result is posted, including final ones, so step state and timeouts
            // keep moving on every frame.
            advanceState(result.liveStatus, lr.faceType);
        }

        // 更新状态
        public final void advanceState(int liveStatus, FaceType type) {
            long now = System.currentTimeMillis();

            if (currentAction == 1 && actionEnabled) {
                // 炫彩模式：每完成一种颜色后切换到下一种
                if (flashColor == 0) {
                    // Picks the next colour and sends it to the native library. Once the index
                    // passes the end, nothing more is picked.
                    int index = ++flashIndex;
                    if (index < flashColors.length) {
                        flashColor = flashColors[index];
                        THIDLiveDetectLibrary lib = THIDLiveDetectLibrary.INSTANCE;
                        lib.setFlashColor(flashColor);
                        Message msg = handler.obtainMessage();
                        msg.what = 4;
                        msg.obj = toFlashColor(flashColor);
                        handler.sendMessage(msg);
                    }
                } else if (now - actionStartTime > getActionTimeout(currentAction)) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = toAction(currentAction);
                    msg.arg1 = ActionResult.ActionTimeout.ordinal();
                    handler.sendMessage(msg);
                    // The timeout ends the run: no further frame is read until startDetection.
                    enabled = false;
                } else if (liveStatus == 6) {
                    // While colours remain, flashColor returns to 0 so the next frame picks the
                    // next one. Only status 6 on the last colour, such as index 4 of 5, passes the
                    // step.
                    if (flashIndex < flashColors.length - 1) {
                        flashColor = 0;
                    }

                    if (flashIndex == flashColors.length - 1) {
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        msg.obj = toAction(currentAction);
                        msg.arg1 = ActionResult.ActionPass.ordinal();
                        handler.sendMessage(msg);

                        // 切换下一个动作
                        if (actionIndex < actions.size() - 1) {
                            currentAction = 0;
                            nextAction = actions.get(actionIndex + 1).action.ordinal();
                            actionStartTime = System.currentTimeMillis();
                        }

                        // 所有动作已完成
                        if (actionIndex == actions.size() - 1) {
                            currentAction = 6;
                            nextAction = 6;
                            actionStartTime = System.currentTimeMillis();
                        }
                    }
                }
            } else {
                if (currentAction == 0) {
                    // 人脸有效且等待时间已过时开始下一个动作
                    if (type == FaceType.HS_FACE_TYPE_VALID && now - actionStartTime > getActionDelay(nextAction)
                            && ++actionIndex < actions.size()) {
                        currentAction = actions.get(actionIndex).action.ordinal();
                        actionStartTime = System.currentTimeMillis();

                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = toAction(currentAction);
                        msg.arg1 = ActionResult.ActionWait.ordinal();
                        handler.sendMessage(msg);
                    }
                } else if (now - actionStartTime > getActionTimeout(currentAction)) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = toAction(currentAction);
                    msg.arg1 = ActionResult.ActionTimeout.ordinal();
                    handler.sendMessage(msg);
                    // The timeout ends the run: no further frame is read until startDetection.
                    enabled = false;
                } else if (liveStatus == 6) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = toAction(currentAction);
                    msg.arg1 = ActionResult.ActionPass.ordinal();
                    handler.sendMessage(msg);

                    // 切换下一个动作
                    if (actionIndex < actions.size() - 1) {
                        currentAction = 0;
                        nextAction = actions.get(actionIndex + 1).action.ordinal();
                        actionStartTime = System.currentTimeMillis();
                    }

                    // 所有动作已完成
                    if (actionIndex == actions.size() - 1) {
                        currentAction = 6;
                        nextAction = 6;
                        actionStartTime = System.currentTimeMillis();
                    }
                } else if (liveStatus == 4) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = toAction(currentAction);
                    msg.arg1 = ActionResult.ActionMutex.ordinal();
                    handler.sendMessage(msg);
                }
            }
        }

        /**
         * Uses the first config whose action ordinal matches, so a repeated action takes its first
         * entry's delay. Returns 1000 when none matches.
         */
        public final int getActionDelay(int action) {
            int delay = 1000;
            for (ActionConfig config : actions) {
                if (action == config.action.ordinal()) {
                    delay = config.delay;
                    break;
                }
            }
            return delay;
        }

        /**
         * Same lookup as getActionDelay for the timeout, defaulting to 8000 ms.
         */
        public final int getActionTimeout(int action) {
            int timeout = 8000;
            for (ActionConfig config : actions) {
                if (action == config.action.ordinal()) {
                    timeout = config.timeout;
                    break;
                }
            }
            return timeout;
        }

        /**
         * Decodes currentAction, which holds LiveAction ordinals, so 0 to 5 must follow that
         * enum's order. 6 (finished) and any other value give Idle.
         */
        public final LiveAction toAction(int type) {
            switch (type) {
                case 0:
                    return LiveAction.Idle;
                case 1:
                    return LiveAction.Still;
                case 2:
                    return LiveAction.Nod;
                case 3:
                    return LiveAction.Shake;
                case 4:
                    return LiveAction.Blink;
                case 5:
                    return LiveAction.OpenMouth;
            }
            return LiveAction.Idle;
        }

        /**
         * Maps the digits in flashColors to colours; 0 and unknown values give None.
         */
        public final FlashColor toFlashColor(int light) {
            switch (light) {
                case 1:
                    return FlashColor.White;
                case 2:
                    return FlashColor.Red;
                case 3:
                    return FlashColor.Green;
                case 4:
                    return FlashColor.Blue;
            }
            return FlashColor.None;
        }

        /**
         * Maps native face-quality codes 1 to 16; 0 and unknown codes give HS_FACE_TYPE_NULL. Only
         * HS_FACE_TYPE_VALID lets a waiting step start in advanceState.
         */
        public final FaceType toFaceType(int type) {
            FaceType ret = FaceType.HS_FACE_TYPE_NULL;
            switch (type) {
                case 1:
                    ret = FaceType.HS_FACE_TYPE_VALID;
                    break;
                case 2:
                    ret = FaceType.HS_FACE_TYPE_MULTI;
                    break;
                case 3:
                    ret = FaceType.HS_FACE_TYPE_CLOSE;
                    break;
                case 4:
                    ret = FaceType.HS_FACE_TYPE_FAR;
                    break;
                case 5:
                    ret = FaceType.HS_FACE_TYPE_OUTSIDE;
                    break;
                case 6:
                    ret = FaceType.HS_FACE_TYPE_YAW;
                    break;
                case 7:
                    ret = FaceType.HS_FACE_TYPE_PITCH;
                    break;
                case 8:
                    ret = FaceType.HS_FACE_TYPE_ROLL;
                    break;
                case 9:
                    ret = FaceType.HS_FACE_TYPE_BLUR;
                    break;
                case 10:
                    ret = FaceType.HS_FACE_TYPE_LIGHT;
                    break;
                case 11:
                    ret = FaceType.HS_FACE_TYPE_MASK;
                    break;
                case 12:
                    ret = FaceType.HS_FACE_TYPE_OCCLUSION;
                    break;
                case 13:
                    ret = FaceType.HS_FACE_TYPE_GLASSES;
                    break;
                case 14:
                    ret = FaceType.HS_FACE_TYPE_MOVING;
                    break;
                case 15:
                    ret = FaceType.HS_FACE_TYPE_MOUTH_OPEN;
                    break;
                case 16:
                    ret = FaceType.HS_FACE_TYPE_EYES_CLOSE;
                    break;
                default:
                    break;
            }
            return ret;
        }

        /**
         * Creates or overwrites the file at path. Any exception, including a null from
         * compressJpeg, is printed and swallowed.
         */
        public final void saveFile(byte[] data, String path) {
            try {
                FileOutputStream output = new FileOutputStream(path);
                output.write(data);
                output.flush();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the JPEG bytes, or null if compression throws.
         */
        public final byte[] compressJpeg(Bitmap bitmap, int quality) {
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                byte[] ret = output.toByteArray();
                output.close();
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * The (int) casts drop any fractional part; for example, 12.7 becomes 12.
         */
        public final JSONObject faceRectToJson(THIDFaceRect faceRect) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("x", (int) faceRect.x);
                jsonObject.put("y", (int) faceRect.y);
                jsonObject.put("width", (int) faceRect.width);
                jsonObject.put("height", (int) faceRect.height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Writes seven landmarks (eyes, nose tip, four mouth points) as fourteen integer x/y keys.
         */
        public final JSONObject facePointToJson(THIDFacePoint facePoint) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("left_eye_x", (int) facePoint.left_eye.x);
                jsonObject.put("left_eye_y", (int) facePoint.left_eye.y);
                jsonObject.put("right_eye_x", (int) facePoint.right_eye.x);
                jsonObject.put("right_eye_y", (int) facePoint.right_eye.y);
                jsonObject.put("nose_tip_x", (int) facePoint.nose_tip.x);
                jsonObject.put("nose_tip_y", (int) facePoint.nose_tip.y);
                jsonObject.put("mouth_left_x", (int) facePoint.left_mouth.x);
                jsonObject.put("mouth_left_y", (int) facePoint.left_mouth.y);
                jsonObject.put("mouth_right_x", (int) facePoint.right_mouth.x);
                jsonObject.put("mouth_right_y", (int) facePoint.right_mouth.y);
                jsonObject.put("mouth_top_x", (int) facePoint.top_mouth.x);
                jsonObject.put("mouth_top_y", (int) facePoint.top_mouth.y);
                jsonObject.put("mouth_bottom_x", (int) facePoint.bottom_mouth.x);
                jsonObject.put("mouth_bottom_y", (int) facePoint.bottom_mouth.y);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        // 三通道数据扩展为四通道，alpha 固定为 0xFF
        public final Bitmap toBitmap(byte[] bgr, int width, int height) {
            // A non-positive size returns null before any allocation.
            if (width <= 0 || height <= 0) {
                return null;
            }

            byte[] colors = new byte[bgr.length * 4];
            // Byte order is kept, so for ARGB_8888's byte layout the first byte of each pixel
            // becomes red. For example, bytes 10,20,30 become 10,20,30,255.
            for (int i = 0; i < bgr.length / 3; i++) {
                colors[4 * i] = bgr[3 * i];
                colors[4 * i + 1] = bgr[3 * i + 1];
                colors[4 * i + 2] = bgr[3 * i + 2];
                colors[4 * i + 3] = (byte) 0xFF;
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(colors));
            return bitmap;
        }
    }
}
