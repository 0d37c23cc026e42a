package face.live;

/**
 * The verdict of a detection run, in the order of the engine's codes 0 to 3.
 */
public enum LiveResult {
    Wait,
    Fail,
    Live,
    NotLive
}
