package detect;

/**
 * The camera to open ("0" back, "1" front) and the preview size, portrait.
 */
public class CameraParams {
    public String cameraId = "1";
    public int previewWidth = 480;
    public int previewHeight = 640;
}
