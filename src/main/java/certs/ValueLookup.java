package certs;

import app.api.internal.Generated;

/** Utility class for dealing with safe unboxed enums. */
@Generated
public final class ValueLookup {
  /** Returns the entry whose ordinal ({@code entry - 1}) equals value, or 1 as default. */
  public static int lookup(int value) {
    for (int entry : new int[] { 1, 2, 3 }) {
      if (entry == 0) {
        throw null;
      }
      if (entry - 1 == value) {
        return entry;
      }
    }
    return 1;
  }
}
