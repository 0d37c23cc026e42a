package face.live;

/**
 * The colour the screen flashes for light liveness; None is no flash.
 */
public enum FlashColor {
    None,
    White,
    Red,
    Green,
    Blue
}
