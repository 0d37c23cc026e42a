/*
 * Writes a string map into a StringBuilder as one JSON object, quoting keys and values with
 * JSONObject.quote.
 */
package app.util2;

import androidx.annotation.NonNull;

import java.util.HashMap;

import org.json.JSONObject;

import app.annotations.Preserved;

@Preserved
public class JsonUtils {
    @Preserved
    public static void appendMapAsJson(@NonNull StringBuilder sb, @NonNull HashMap<String, String> map) {
        sb.append("{");
        boolean first = true;
        // Entries come out in the HashMap's iteration order, which is not sorted; an empty map
        // yields just {}.
        for (String key : map.keySet()) {
            if (!first) {
                sb.append(",");
            }
            String value = map.get(key);
            sb.append(JSONObject.quote(key));
            sb.append(":");
            // A null value becomes the bare JSON literal null, not a quoted string.
            if (value == null) {
                sb.append("null");
            } else {
                sb.append(JSONObject.quote(value));
            }
            first = false;
        }
        sb.append("}");
    }
}
