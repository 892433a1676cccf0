package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class FeatureOverrideParser {
    public static final LinkedHashMap cache = new LinkedHashMap(16, 0.75f, true);

    public static final Object lock = new Object();

    public static volatile Entry current =
            new Entry("", Collections.emptyMap(), null);

    // Expects a JSON object mapping each key to an object holding exactly "type" and "value".
    public static Entry parse(String json) {
        String json2 = json;
        if (json2.length() > 65536) {
            Logger.illegalArgument("JSON 最多 65536 字符");
            return null;
        }
        String string = json2;
        if (json2.trim().isEmpty()) {
            string = "{}";
        }

        try {
            JSONTokener tokener = new JSONTokener(string);
            Object parsed = tokener.nextValue();
            boolean isObject = parsed instanceof JSONObject;
            if (isObject) {
                JSONObject root = (JSONObject) parsed;
                if (tokener.nextClean() == '\u0000') {
                    if (root.length() > 256) {
                        throw new IllegalArgumentException("最多 256 个覆盖项");
                    }

                    Map out = new LinkedHashMap();
                    Iterator keys = root.keys();

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        if (!isValidKey(key)) {
                            throw new IllegalArgumentException("键名只能含字母、数字、下划线、点、冒号或横线，最多 256 字符");
                        }

                        Object item = root.get(key);
                        boolean isItemObject = item instanceof JSONObject;
                        if (isItemObject) {
                            JSONObject entry = (JSONObject) item;
                            if (entry.length() == 2
                                    && entry.has("type")
                                    && entry.has("value")) {
                                Object type = entry.get("type");
                                if (!(type instanceof String)) {
                                    throw new IllegalArgumentException(key + "：type 必须是字符串");
                                }

                                String typeName = (String) type;

                                int kind;
                                try {
                                    kind = CommonUtils.parseFeatureKind(typeName);
                                } catch (IllegalArgumentException e) {
                                    throw new IllegalArgumentException(key + "：未知类型 " + typeName);
                                }

                                Object value = entry.get("value");
                                boolean isArray = value instanceof JSONArray;
                                if (isArray) {
                                    JSONArray arr = (JSONArray) value;
                                    ArrayList list = new ArrayList(arr.length());

                                    for (int i = 0; i < arr.length(); ++i) {
                                        list.add(arr.get(i));
                                    }

                                    value = list;
                                }

                                try {
                                    Object coerced = SharedHelpers.coerceToType(kind, value);
                                    Map target = out;
                                    IndexedItem indexed =
                                            new IndexedItem(kind, coerced);
                                    target.put(key, indexed);
                                } catch (IllegalArgumentException e) {
                                    throw new IllegalArgumentException(key + "：" + e.getMessage());
                                }
                                continue;
                            }
                        }

                        throw new IllegalArgumentException(key + "：每项必须恰好包含 type 与 value");
                    }

                    return new Entry(json2, Collections.unmodifiableMap(out), null);
                }
            }

            throw new IllegalArgumentException("顶层必须是一个 JSON 对象，且不能含尾随内容");
        } catch (JSONException e) {
            throw new IllegalArgumentException("JSON 格式错误：" + e.getMessage());
        }
    }

    public static boolean isValidKey(String key) {
        boolean nonEmpty = !key.isEmpty();
        if (!nonEmpty || key.length() > 256) {
            return false;
        }

        int i = 0;

        for (int n = key.length(); i < n; ++i) {
            char c = key.charAt(i);
            if (!(c >= 'A' && c <= 'Z')
                    && !(c >= 'a' && c <= 'z')
                    && !(c >= '0' && c <= '9')
                    && c != '_'
                    && c != '.'
                    && c != ':'
                    && c != '-') {
                return false;
            }
        }

        return nonEmpty;
    }
}
