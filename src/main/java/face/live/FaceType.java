package face.live;

/**
 * The face quality state of a frame, in the order of the engine's codes 0 to 16.
 */
public enum FaceType {
    HS_FACE_TYPE_NULL,
    HS_FACE_TYPE_VALID,
    HS_FACE_TYPE_MULTI,
    HS_FACE_TYPE_CLOSE,
    HS_FACE_TYPE_FAR,
    HS_FACE_TYPE_OUTSIDE,
    HS_FACE_TYPE_YAW,
    HS_FACE_TYPE_PITCH,
    HS_FACE_TYPE_ROLL,
    HS_FACE_TYPE_BLUR,
    HS_FACE_TYPE_LIGHT,
    HS_FACE_TYPE_MASK,
    HS_FACE_TYPE_OCCLUSION,
    HS_FACE_TYPE_GLASSES,
    HS_FACE_TYPE_MOVING,
    HS_FACE_TYPE_MOUTH_OPEN,
    HS_FACE_TYPE_EYES_CLOSE
}
