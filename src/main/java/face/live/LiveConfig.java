package face.live;

/**
 * The conditions of a detection run. A check flag that is true rejects that condition.
 */
public class LiveConfig {
    public int liveLevel;
    public int minFaceSize;
    public int minEyeDist;
    public int maxEyeDist;
    public int roiLeft;
    public int roiTop;
    public int roiRight;
    public int roiBottom;
    public boolean checkOcclusion;
    public boolean checkMask;
    public boolean checkMouthOpen;
    public boolean closeMouthQuality;
    public boolean checkMultiFace;
    public boolean checkGlasses;
    public boolean flashEnabled;
    public int yawThreshold;
    public int pitchThreshold;
    public int rollThreshold;
    public int blurThreshold;
}
