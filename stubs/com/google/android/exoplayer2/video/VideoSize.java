// Stand-in for ExoPlayer 2's video size (served only as an AAR), under the names its caller uses.
package o000o0oo;

public final class oO00OOOo {
    /** Width in pixels. */
    public final int o0000oo;
    /** Height in pixels. */
    public final int o0000oO;

    public oO00OOOo(int width, int height) {
        o0000oo = width;
        o0000oO = height;
    }
}
