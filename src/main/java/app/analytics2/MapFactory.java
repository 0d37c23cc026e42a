/*
 * Creates a map of string keys to string values, given the number of entries expected.
 */
package app.analytics2;

import java.util.Map;

public interface MapFactory<T extends Map<String, String>> {
   T createMap(int size);
}
