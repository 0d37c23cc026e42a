package face.live;

/**
 * The latest camera frame handed to the detect thread.
 */
public class FrameData {
    public byte[] data;
    public int width;
    public int height;
    /** 0 is NV21, which the thread converts; anything else is RGB already. */
    public int format;
    public int rotation;
    public boolean mirrored;

    public void update(byte[] data, int width, int height, int format, int rotation, boolean mirrored) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
        this.mirrored = mirrored;
    }
}
