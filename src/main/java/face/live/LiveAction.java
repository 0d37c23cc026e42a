package face.live;

/**
 * The actions of a detection run. The order is the engine's action code: Idle 0 to OpenMouth 5.
 */
public enum LiveAction {
    Idle,
    Still,
    Nod,
    Shake,
    Blink,
    OpenMouth
}
