package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the voices of a third-party voice-list response: the list at the configured path (or the
 * first array found), and in each item the id and name at the configured fields (or the usual
 * field names). Plain string items serve as both id and name.
 */
public final class VoiceListParser {
    /** Most voices kept from one response. */
    public static final int MAX_VOICES = 2048;
    private static final String[] ID_KEYS = {"id", "voice_id", "voiceId", "value", "code", "key", "name"};
    private static final String[] NAME_KEYS = {"name", "voice_name", "voiceName", "title", "label", "display_name", "description"};

    private VoiceListParser() {
    }

    public static List parseVoiceList(String sample, MinimaxTtsConfig config) throws org.json.JSONException {
        if (sample == null || sample.trim().isEmpty()) {
            throw new IllegalArgumentException("音色响应样本为空");
        }
        Object root = new JSONTokener(sample.trim()).nextValue();
        Object list = config.voiceListPath.trim().isEmpty() ? findArray(root, 0) : valueAt(root, config.voiceListPath.trim());
        if (!(list instanceof JSONArray)) {
            throw new IllegalArgumentException("未找到音色列表");
        }
        JSONArray array = (JSONArray) list;
        Map voices = new LinkedHashMap();
        for (int i = 0; i < array.length() && voices.size() < MAX_VOICES; i++) {
            Object item = array.opt(i);
            String id;
            String name;
            if (item instanceof JSONObject) {
                id = text(config.voiceIdPath.trim().isEmpty() ? firstOf((JSONObject) item, ID_KEYS) : valueAt(item, config.voiceIdPath.trim()));
                name = text(config.voiceNamePath.trim().isEmpty() ? firstOf((JSONObject) item, NAME_KEYS) : valueAt(item, config.voiceNamePath.trim()));
            } else {
                id = text(item);
                name = id;
            }
            if (id == null || id.trim().isEmpty()) {
                continue;
            }
            id = id.trim();
            if (!voices.containsKey(id)) {
                voices.put(id, new VoiceOption(id, name == null || name.trim().isEmpty() ? id : name.trim()));
            }
        }
        if (voices.isEmpty()) {
            throw new IllegalArgumentException("音色列表中没有可用的音色 ID");
        }
        return new ArrayList(voices.values());
    }

    private static String text(Object value) {
        if (value == null || value == JSONObject.NULL || value instanceof JSONObject || value instanceof JSONArray) {
            return null;
        }
        return String.valueOf(value);
    }

    private static Object firstOf(JSONObject item, String[] keys) {
        for (String key : keys) {
            Object value = item.opt(key);
            if (text(value) != null) {
                return value;
            }
        }
        return null;
    }

    /** The value at a dotted path such as "data.voices" or "data.list[0].id". */
    private static Object valueAt(Object root, String path) {
        Object current = root;
        for (String part : path.split("\\.")) {
            String key = part;
            int index = -1;
            int bracket = part.indexOf('[');
            if (bracket >= 0 && part.endsWith("]")) {
                key = part.substring(0, bracket);
                try {
                    index = Integer.parseInt(part.substring(bracket + 1, part.length() - 1));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if (!key.isEmpty()) {
                if (!(current instanceof JSONObject)) {
                    return null;
                }
                current = ((JSONObject) current).opt(key);
            }
            if (index >= 0) {
                if (!(current instanceof JSONArray)) {
                    return null;
                }
                current = ((JSONArray) current).opt(index);
            }
        }
        return current;
    }

    /** The first array of the document, searched breadth first down to four levels. */
    private static Object findArray(Object value, int depth) {
        if (value instanceof JSONArray) {
            return value;
        }
        if (!(value instanceof JSONObject) || depth > 4) {
            return null;
        }
        JSONObject object = (JSONObject) value;
        for (Iterator it = object.keys(); it.hasNext(); ) {
            Object child = object.opt((String) it.next());
            if (child instanceof JSONArray) {
                return child;
            }
        }
        for (Iterator it = object.keys(); it.hasNext(); ) {
            Object found = findArray(object.opt((String) it.next()), depth + 1);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
