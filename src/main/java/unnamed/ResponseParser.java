/*
 * Turns an API response body into two ordered, read-only maps: flat string values by path-like
 * key, and the http(s) links found under those keys. A body starting with {, [ or a quote is read
 * as strict JSON by readJsonValue and then flattened. Any other body is read line by line as
 * key/value text, with nested JSON values, leading bare links and leftover plain text each handled
 * separately. parse logs and returns null for blank, oversized, malformed or HTML/XML input, for a
 * JSON object whose success is false, or when no values result.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.StringReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public final class ResponseParser {
    /**
     * This is 2,097,152. parse checks both the char count and the UTF-8 byte count against it.
     */
    private static final int MAX_INPUT_BYTES = 2 * 1024 * 1024;
    /**
     * Caps both the number of JSON values in readJsonValue and the text path's fields plus bare
     * links.
     */
    private static final int MAX_FIELDS = 8192;
    /**
     * Group 1 is a key of 1 to 160 chars containing no ':', '=' or fullwidth colon, and group 2 is
     * the rest after the separator. For example, "Name = Bob" gives "Name " (trimmed later) and
     * "Bob".
     */
    public static final java.util.regex.Pattern KEY_VALUE_PATTERN = java.util.regex.Pattern.compile(
            "^([^:=：]{1,160})\\s*[:=：]\\s*(.*)$");
    public final Map<String, String> values;
    public final Map<String, List<String>> links;

    /**
     * Copies the inputs, including each link list, into read-only maps that keep insertion order,
     * so later changes to the caller's maps do not show through.
     */
    public ResponseParser(LinkedHashMap<String, String> parsedValues, LinkedHashMap<String, List<String>> parsedLinks) {
        values = Collections.unmodifiableMap(new LinkedHashMap<>(parsedValues));
        Map<String, List<String>> copiedLinks = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : parsedLinks.entrySet()) {
            copiedLinks.put(entry.getKey(), Collections.unmodifiableList(new ArrayList<>(entry.getValue())));
        }
        links = Collections.unmodifiableMap(copiedLinks);
    }

    public static ResponseParser parse(String source) {
        if (source.trim().isEmpty()) {
            Logger.error("解析接口返回内容为空");
            return null;
        }
        // UTF-8 never uses fewer bytes than chars, so the cheap length test rejects long input
        // before it is encoded.
        if (source.length() > MAX_INPUT_BYTES || source.getBytes(StandardCharsets.UTF_8).length > MAX_INPUT_BYTES) {
            Logger.error("解析内容超过 2 MiB");
            return null;
        }
        String body = source.trim();
        // String.trim only strips chars up to U+0020. A leading byte order mark therefore survives
        // the first trim, so it is removed here and the text is trimmed again.
        if (body.startsWith("\uFEFF")) {
            body = body.substring(1).trim();
        }
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        LinkedHashMap<String, List<String>> links = new LinkedHashMap<>();
        if (body.startsWith("{") || body.startsWith("[") || body.startsWith("\"")) {
            Object root;
            // Strict mode plus the END_DOCUMENT check reject comments, unquoted names and anything
            // after the first value. Every failure, including limits hit inside readJsonValue,
            // ends in the same logged null.
            try (JsonReader reader = new JsonReader(new StringReader(body))) {
                reader.setLenient(false);
                root = readJsonValue(reader, 0, new int[]{0});
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new IllegalArgumentException();
                }
            } catch (Exception e) {
                Logger.error("JSON 格式无效或嵌套过深");
                return null;
            }
            // Only a top-level object whose success is the boolean false is refused. A missing
            // key, or the string "false", goes on to flatten.
            if (root instanceof Map<?, ?> && Boolean.FALSE.equals(((Map<?, ?>) root).get("success"))) {
                Logger.warn("解析接口返回失败状态");
                return null;
            }
            flatten(root, "", values, links);
        } else {
            String lower = body.toLowerCase(Locale.ROOT);
            if (lower.startsWith("<!doctype") || lower.startsWith("<html") || lower.startsWith("<?xml")) {
                Logger.error("解析接口返回了网页，请检查 GET 地址");
                return null;
            }
            LinkedHashMap<String, StringBuilder> fieldValues = new LinkedHashMap<>();
            StringBuilder plainText = new StringBuilder();
            List<String> lineLinks = new ArrayList<>();
            String activeKey = null;
            // Splits on LF or CRLF. Blank lines are skipped and do not end a multi-line value.
            for (String line : body.split("\\r?\\n")) {
                // Checked before each line, so input with too many fields or bare links stops
                // early.
                if (fieldValues.size() + lineLinks.size() > MAX_FIELDS) {
                    Logger.error("TXT 字段过多");
                    return null;
                }
                String cleanLine = line.trim();
                if (cleanLine.isEmpty()) {
                    continue;
                }
                java.util.regex.Matcher matcher = KEY_VALUE_PATTERN.matcher(cleanLine);
                if (!cleanLine.regionMatches(true, 0, "http", 0, 4) && matcher.matches()) {
                    String key = escapeKey(matcher.group(1).trim());
                    String uniqueKey = key;
                    int counter = 2;
                    // Repeated keys get suffixes: "a", then "a[2]", then "a[3]". Brackets in keys
                    // from the text are already escaped, so a literal "a[2]" becomes "a\[2\]" and
                    // cannot clash.
                    while (fieldValues.containsKey(uniqueKey)) {
                        uniqueKey = key + "[" + counter + "]";
                        counter++;
                    }
                    fieldValues.put(uniqueKey, new StringBuilder(matcher.group(2).trim()));
                    activeKey = uniqueKey;
                } else if (activeKey != null) {
                    fieldValues.get(activeKey).append('\n').append(cleanLine);
                } else {
                    List<String> matchedLinks = findLinks(cleanLine);
                    // Before any key, a line that is exactly one valid link is collected as a bare
                    // link. Any other line, including a link with other text, becomes plain text.
                    if (matchedLinks.size() == 1 && matchedLinks.get(0).equals(cleanLine)) {
                        lineLinks.addAll(matchedLinks);
                    } else {
                        plainText.append(cleanLine).append('\n');
                    }
                }
            }
            for (Map.Entry<String, StringBuilder> entry : fieldValues.entrySet()) {
                String rawValue = entry.getValue().toString();
                // A value that reads as one complete JSON value is flattened using its key as the
                // prefix. A parse error or trailing content falls through, and the raw text is
                // kept.
                if (rawValue.startsWith("[") || rawValue.startsWith("{")) {
                    try (JsonReader reader = new JsonReader(new StringReader(rawValue))) {
                        reader.setLenient(false);
                        Object nested = readJsonValue(reader, 0, new int[]{0});
                        if (reader.peek() == JsonToken.END_DOCUMENT) {
                            flatten(nested, entry.getKey(), values, links);
                            continue;
                        }
                    } catch (Exception ignored) {
                    }
                }
                List<String> matchedLinks = findLinks(rawValue);
                values.put(entry.getKey(), rawValue);
                if (!matchedLinks.isEmpty()) {
                    links.put(entry.getKey(), matchedLinks);
                }
            }
            if (!lineLinks.isEmpty()) {
                // Bare links are stored under "links" (or "links[2]" if a field already took that
                // name) as JSON array text with the "\/" escapes undone, and the link list is
                // stored alongside.
                String key = uniqueKey("links", values);
                values.put(key, new JSONArray(lineLinks).toString().replace("\\/", "/"));
                links.put(key, lineLinks);
            }
            if (plainText.length() > 0) {
                // Leftover plain text goes under "text", and links are searched again across the
                // whole block.
                String key = uniqueKey("text", values);
                values.put(key, plainText.toString().trim());
                List<String> matchedLinks = findLinks(plainText.toString());
                if (!matchedLinks.isEmpty()) {
                    links.put(key, matchedLinks);
                }
            }
        }
        if (values.isEmpty()) {
            Logger.error("响应中没有可解析的字段");
            return null;
        }
        return new ResponseParser(values, links);
    }

    /**
     * Reads one value recursively as a Map, List, String, JsonNumbers, Boolean or null. Depth
     * starts at 0, so levels 0 to 48 are allowed. nodeCount is one counter shared by every value
     * read, containers included, so the 8193rd value throws.
     */
    public static Object readJsonValue(JsonReader reader, int depth, int[] nodeCount) throws java.io.IOException {
        if (depth > 48 || ++nodeCount[0] > MAX_FIELDS) {
            throw new IllegalArgumentException();
        }
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> result = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String rawKey = reader.nextName();
                    // Empty names and repeated names within one object are rejected, so each map
                    // key is unique and non-empty.
                    if (rawKey.isEmpty() || result.containsKey(rawKey)) {
                        throw new IllegalArgumentException();
                    }
                    result.put(rawKey, readJsonValue(reader, depth + 1, nodeCount));
                }
                reader.endObject();
                return result;
            }
            case BEGIN_ARRAY: {
                List<Object> result = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    result.add(readJsonValue(reader, depth + 1, nodeCount));
                }
                reader.endArray();
                return result;
            }
            case STRING:
                return reader.nextString();
            case NUMBER:
                return new JsonNumbers(reader.nextString(), 2);
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                throw new IllegalArgumentException();
        }
    }

    public static void flatten(Object value, String prefix,
                               LinkedHashMap<String, String> values,
                               LinkedHashMap<String, List<String>> links) {
        // A root value with no prefix, such as a scalar or an empty container, is stored under
        // "value".
        String key = prefix.isEmpty() ? "value" : prefix;
        if (value instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) value;
            // An empty object still leaves one entry, "{}", so its key does not vanish. A
            // non-empty object adds no entry for itself.
            if (map.isEmpty()) {
                values.put(key, "{}");
            }
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String escapedKey = escapeKey(entry.getKey().toString());
                // Child keys are joined with '.' after escaping. For example, {"a":{"b.c":"x"}}
                // yields the key "a.b\.c" with value "x".
                flatten(entry.getValue(), prefix.isEmpty() ? escapedKey : Strings.concat(prefix, ".", escapedKey), values, links);
            }
            return;
        }
        if (value instanceof List<?>) {
            List<?> list = (List<?>) value;
            List<String> pureLinks = new ArrayList<>();
            for (Object item : list) {
                // The first item that is not an http(s) URL string empties the list, so only lists
                // made entirely of links are kept whole.
                if (!(item instanceof String) || !isHttpUrl((String) item)) {
                    pureLinks.clear();
                    break;
                }
                pureLinks.add((String) item);
            }
            // A list made entirely of links, or an empty list, becomes one entry holding its JSON
            // array text plus the same links. An empty list gives "[]" and an empty link list.
            if (!pureLinks.isEmpty() || list.isEmpty()) {
                String serialized = new JSONArray(pureLinks).toString().replace("\\/", "/");
                values.put(key, serialized);
                links.put(key, pureLinks);
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                // Other lists recurse per item with an index suffix. For example, ["x",1] under
                // "a" gives the keys "a[0]" and "a[1]".
                flatten(list.get(i), prefix + "[" + i + "]", values, links);
            }
            return;
        }
        // Null becomes the text "null". Only String values that pass isHttpUrl are recorded as
        // links.
        String text = value == null ? "null" : String.valueOf(value);
        values.put(key, text);
        if (value instanceof String && isHttpUrl(text)) {
            links.put(key, Collections.singletonList(text));
        }
    }

    public static String escapeKey(String key) {
        // Backslashes are escaped first so that the ones added for '.', '[' and ']' are not
        // doubled. For example, "a.b" becomes "a\.b".
        return key.replace("\\", "\\\\")
                .replace(".", "\\.")
                .replace("[", "\\[")
                .replace("]", "\\]");
    }

    /**
     * Returns base if it is free, otherwise the first unused key among base[2], base[3] and so on.
     */
    public static String uniqueKey(String base, LinkedHashMap<String, String> values) {
        String key = base;
        int counter = 2;
        while (values.containsKey(key)) {
            key = base + "[" + counter + "]";
            counter++;
        }
        return key;
    }

    public static ArrayList<String> findLinks(String text) {
        ArrayList<String> result = new ArrayList<>();
        java.util.regex.Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            String link = matcher.group();
            while (!link.isEmpty() && ".,;)]}，。；）】".indexOf(link.charAt(link.length() - 1)) >= 0) {
                link = link.substring(0, link.length() - 1);
            }
            if (isHttpUrl(link)) {
                result.add(link);
            }
        }
        return result;
    }

    public static boolean isHttpUrl(String value) {
        try {
            URI uri = URI.create(value);
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    && uri.getHost() != null && !uri.getHost().isEmpty() && uri.getUserInfo() == null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static final java.util.regex.Pattern URL_PATTERN =
            java.util.regex.Pattern.compile("https?://[^\\s\\p{Z}<>\"']+", java.util.regex.Pattern.CASE_INSENSITIVE);
}
