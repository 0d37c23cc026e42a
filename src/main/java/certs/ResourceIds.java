/*
 * Groups two resource id constants in nested classes. getAvailabilityStatus reads the string id to
 * probe whether the resources are present.
 */
package certs;

/**
 * Wrapper for resource IDs.
 */
public final class ResourceIds {

  public static final class LayoutIds {
    public static final int layoutId = 2131296264;
  }

  public static final class StringIds {
    public static final int stringId;

    static {
      stringId = 2131689812;
    }
  }

}
