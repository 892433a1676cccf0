package unnamed;

import java.util.Map;

import org.json.JSONObject;

/** JSON text of plain values. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The map as a JSON object text, keys in the map's order. */
    public static String toJson(Map map) {
        StringBuilder out = new StringBuilder("{");
        boolean first = true;
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (!first) {
                out.append(',');
            }
            first = false;
            out.append(JSONObject.quote(String.valueOf(e.getKey()))).append(':');
            Object value = e.getValue();
            if (value == null) {
                out.append("null");
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else if (value instanceof Map) {
                out.append(toJson((Map) value));
            } else {
                out.append(JSONObject.quote(String.valueOf(value)));
            }
        }
        return out.append('}').toString();
    }
}
