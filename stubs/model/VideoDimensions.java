// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package model;

public final class VideoDimensions {
    public final int width;
    public final int height;

    public VideoDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
