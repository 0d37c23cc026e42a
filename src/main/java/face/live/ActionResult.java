package face.live;

/**
 * The outcome of one action, in the order of the engine's codes 0 to 3.
 */
public enum ActionResult {
    ActionWait,
    ActionPass,
    ActionMutex,
    ActionTimeout
}
