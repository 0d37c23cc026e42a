package face.live;

/**
 * Converts camera frames for the detector.
 */
public class FrameConverter {
    /**
     * Converts an NV21 frame (width x height) into RGB, three bytes a pixel, turned clockwise by
     * rotation (0, 90, 180 or 270; at 90 and 270 the result is height wide) and flipped left to
     * right when mirrored.
     */
    public static void toRgb(byte[] nv21, byte[] rgb, int width, int height, int rotation, boolean mirrored) {
        int frameSize = width * height;
        boolean turned = rotation == 90 || rotation == 270;
        int outWidth = turned ? height : width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int uv = frameSize + (y >> 1) * width + (x & ~1);
                int c = (nv21[y * width + x] & 0xFF) - 16;
                int d = (nv21[uv + 1] & 0xFF) - 128;
                int e = (nv21[uv] & 0xFF) - 128;
                int dx = x;
                int dy = y;
                if (rotation == 90) {
                    dx = height - 1 - y;
                    dy = x;
                } else if (rotation == 180) {
                    dx = width - 1 - x;
                    dy = height - 1 - y;
                } else if (rotation == 270) {
                    dx = y;
                    dy = width - 1 - x;
                }
                if (mirrored) {
                    dx = outWidth - 1 - dx;
                }
                int out = (dy * outWidth + dx) * 3;
                rgb[out] = clamp((298 * c + 409 * e + 128) >> 8);
                rgb[out + 1] = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
                rgb[out + 2] = clamp((298 * c + 516 * d + 128) >> 8);
            }
        }
    }

    private static byte clamp(int value) {
        return (byte) Math.max(0, Math.min(255, value));
    }
}
