// Stand-in for the liveness SDK's native algorithm library (reached through JNA).
package com.dravelin.live.vl.sdk;

/** The face's landmarks in image pixels. */
public class THIDFacePoint {
    public Point left_eye = new Point();
    public Point right_eye = new Point();
    public Point nose_tip = new Point();
    public Point left_mouth = new Point();
    public Point right_mouth = new Point();
    public Point top_mouth = new Point();
    public Point bottom_mouth = new Point();

    public static class Point {
        public float x;
        public float y;
    }
}
