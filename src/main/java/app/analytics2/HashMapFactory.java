/*
 * Builds a HashMap of the given capacity with load factor 1.0, so growth waits until the map
 * fills.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.Map;

public final class HashMapFactory implements MapFactory {

   @Override
   public final Map createMap(int capacity) {
      return new HashMap(capacity, 1.0F);
   }
}
