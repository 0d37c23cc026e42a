/*
 * Owns a legacy Camera for as long as its surface lives. surfaceCreated opens the configured
 * camera, sets a portrait NV21 preview and starts it. Each frame then goes to the FaceLiveDetector
 * with the sensor orientation and a mirror flag. surfaceDestroyed or release closes the camera. If
 * setup fails, the camera is closed again, and no frames reach the detector.
 */
package detect;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import face.live.FaceLiveDetector;

/**
 * Shows the camera preview and hands each NV21 frame to the detector.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** True when frames are taken as the back camera sees them; false mirrors them, as a front camera's. */
    public boolean backPreview;

    private final CameraParams params;
    private final FaceLiveDetector engine;
    private Camera camera;
    private int rotation;

    public CameraPreview(Context context, CameraParams params, FaceLiveDetector engine) {
        super(context);
        this.params = params;
        this.engine = engine;
        // Only camera id "0" counts as the back camera; any other id, including the default "1",
        // has its frames mirrored.
        this.backPreview = "0".equals(params.cameraId);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            int id = Integer.parseInt(params.cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            // The sensor orientation in degrees, sent with every frame as its rotation.
            rotation = info.orientation;
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            // Camera sizes are landscape; the preview size is portrait.
            parameters.setPreviewSize(params.previewHeight, params.previewWidth);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Format 0 marks the data as NV21. The size is read back from the camera on each frame
        // rather than taken from params.
        engine.pushFrame(data, size.width, size.height, 0, rotation, !backPreview);
    }

    /** Closes the camera. */
    public void release() {
        if (camera != null) {
            // Clearing the callback first stops frames from reaching the detector during shutdown.
            // Nulling camera makes a second release do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
