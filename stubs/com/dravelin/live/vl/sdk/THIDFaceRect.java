// Stand-in for the liveness SDK's native algorithm library (reached through JNA).
package com.dravelin.live.vl.sdk;

/** A face box in image pixels. */
public class THIDFaceRect {
    public float x;
    public float y;
    public float width;
    public float height;
}
