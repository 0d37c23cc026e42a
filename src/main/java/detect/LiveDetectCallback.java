package detect;

import security.check.DetectionCallback;

/**
 * The callbacks of one detection run (see DetectionCallback).
 */
public interface LiveDetectCallback extends DetectionCallback {
}
