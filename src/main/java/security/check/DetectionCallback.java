/*
 * Receives four events: an action starting, a flash colour, a detection result paired with a live
 * result, and an action's result.
 */
package security.check;

import face.live.ActionResult;
import face.live.DetectResult;
import face.live.FlashColor;
import face.live.LiveAction;
import face.live.LiveResult;

public interface DetectionCallback {
    void onActionStart(LiveAction action);

    void onFlashColor(FlashColor color);

    void onDetectResult(DetectResult detectResult, LiveResult liveResult);

    void onActionResult(LiveAction action, ActionResult actionResult);
}
