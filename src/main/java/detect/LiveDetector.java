package detect;

import android.app.Activity;

import com.dravelin.ivs.alg.LiveException;

import face.live.ActionConfig;
import face.live.FaceLiveDetector;
import face.live.LiveConfig;

import java.util.ArrayList;

/**
 * The detector the liveness screen uses, over the FaceLiveDetector engine.
 */
public class LiveDetector {
    private final FaceLiveDetector engine;
    private final CameraParams cameraParams;
    private CameraPreview preview;

    /**
     * The license is the engine's appSecret (the encoded secret whose expiry getLicenseDate reads,
     * and the result images' key); the signKey is its appId. Throws when the engine cannot start,
     * its licence check included.
     */
    public LiveDetector(Activity activity, String license, String signKey, CameraParams cameraParams) throws LiveException {
        this.engine = new FaceLiveDetector(activity, signKey, license);
        this.cameraParams = cameraParams;
    }

    /** The license's expiry date (yyyyMMdd) as the algorithm library reports it. */
    public static String getLicenseDate(String license) {
        return FaceLiveDetector.checkLicenseExpire(license);
    }

    /** A camera preview that feeds its frames to this detector. */
    public CameraPreview createPreview(Activity activity) {
        preview = new CameraPreview(activity, cameraParams, engine);
        return preview;
    }

    public void setConfig(LiveConfig config) {
        engine.applyConfig(config);
    }

    public void start(ArrayList<ActionConfig> actions, LiveDetectCallback callback) throws LiveException {
        engine.startDetection(actions, callback);
    }

    public void stop() {
        engine.resetDetection();
    }

    public void release() {
        if (preview != null) {
            preview.release();
            preview = null;
        }
        engine.release();
    }
}
