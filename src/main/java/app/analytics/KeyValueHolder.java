/*
 * Holds a string key and an optional string-to-string map; both fields stay mutable after
 * construction.
 */
package app.analytics;

import java.util.Map;

public final class KeyValueHolder {
   public String key;
   public Map<String, String> values;

   /**
    * With this constructor, values stays null until assigned, so getValues returns null.
    */
   public KeyValueHolder(String key) {
      this.key = key;
   }

   public final String getKey() {
      return this.key;
   }

   public final Map<String, String> getValues() {
      return this.values;
   }

   public KeyValueHolder(String key, Map<String, String> values) {
      this.key = key;
      this.values = values;
   }
}
