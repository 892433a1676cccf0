package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/** The MiniMax speech model ids: the built-in list, and the ids named in the official API description. */
public final class JsonParser {
    /** The built-in model list, used until a fetched one is stored. */
    public static final List EMPTY = Collections.unmodifiableList(java.util.Arrays.asList(
            "speech-2.8-hd", "speech-2.8-turbo", "speech-2.6-hd", "speech-2.6-turbo",
            "speech-02-hd", "speech-02-turbo", "speech-01-hd", "speech-01-turbo"));
    /** Most ids kept from one description. */
    public static final int MAX_MODELS = 2048;

    private JsonParser() {
    }

    /** Every "speech-…" string of the OpenAPI JSON, in document order without repeats. */
    public static List parseModels(String source) throws org.json.JSONException {
        Object root = new JSONTokener(source).nextValue();
        Set found = new LinkedHashSet();
        collect(root, found, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("官方接口说明中没有语音模型");
        }
        return Collections.unmodifiableList(new ArrayList(found));
    }

    private static void collect(Object value, Set found, int depth) {
        if (depth > 64 || found.size() >= MAX_MODELS) {
            return;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                collect(object.opt((String) keys.next()), found, depth + 1);
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                collect(array.opt(i), found, depth + 1);
            }
        } else if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.matches("speech-[0-9A-Za-z._-]{1,60}")) {
                found.add(text);
            }
        }
    }
}
