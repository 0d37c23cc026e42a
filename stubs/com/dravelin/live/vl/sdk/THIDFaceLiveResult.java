// Stand-in for the liveness SDK's native algorithm library (reached through JNA).
package com.dravelin.live.vl.sdk;

import com.sun.jna.Pointer;

/** One frame's result: face state, live status and score, and the verdict image (RGB). */
public class THIDFaceLiveResult {
    public FaceInspector faceInspector = new FaceInspector();
    public int liveStatus;
    public float liveScore;
    public Pointer data;
    public int width;
    public int height;

    public static class FaceInspector {
        public int faceType;
        public int faceNum;
        public THIDFaceRect faceRect = new THIDFaceRect();
        public THIDFacePoint facePoint = new THIDFacePoint();
    }
}
