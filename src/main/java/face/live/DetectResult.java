package face.live;

/**
 * One frame's detection: face state and box, and on a verdict the score and the result image.
 */
public class DetectResult {
    public FaceType faceType = FaceType.HS_FACE_TYPE_NULL;
    public int faceNum;
    public float faceX;
    public float faceY;
    public float faceWidth;
    public float faceHeight;
    public float liveScore;
    public byte[] imageData;
}
