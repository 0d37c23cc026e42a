// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package model;

/** How the video is scaled into its view: the align value the source was given. */
public final class ProgressInfo {
    public final int scaleType;

    public ProgressInfo(int scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public String toString() {
        return "ProgressInfo(scaleType=" + scaleType + ")";
    }
}
