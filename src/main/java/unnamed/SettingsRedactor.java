/*
 * Replaces secrets in exported settings with one fixed placeholder, and on import merges those
 * placeholders back against the current settings. On export, sanitizeSetting picks a route by key.
 * Sensitive names become the placeholder. JSON settings go through redactJson, and endpoint
 * templates go through normalizeEndpoint and redactUrl. On import, mergeSensitiveSettings routes
 * to mergeJsonValue or restoreSecretString. These restore an existing value only when keep is true
 * and the shapes match; otherwise they strip the placeholder and add to omitted[0], a counter
 * shared by every merge call.
 */
package unnamed;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设置导出脱敏与合并工具
 *
 * 作用：
 *  - 导出设置时，把 API Key / Token / 密码 / Cookie 等敏感字段替换成固定的占位值，
 *    确保敏感信息不会随分享出的配置一起泄露；
 *  - 导入设置时，用占位标记识别出"导出后被脱敏掉的字段"，
 *    在允许时从原有设置中恢复其真实值，否则清空并计数。
 */
public abstract class SettingsRedactor {

    // 敏感值脱敏后的固定占位值
    private static final String OMIT_VALUE = "__XAI_SECRET_OMITTED__";

    // 匹配文本中需要脱敏的 URL
    public static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s\\\"<>]+", Pattern.CASE_INSENSITIVE);

    /** The pattern of URLs to redact, under the name the import uses. */
    public static final Pattern PATTERN = URL_PATTERN;

    // 整体即为凭据的值（Bearer / Basic 认证头、sk- 密钥、GitHub 令牌）
    public static final Pattern SECRET_VALUE_PATTERN = Pattern.compile("(?i)^(?:Bearer\\s+.+|Basic\\s+.+|sk-[A-Za-z0-9_-]{16,}|gh[pousr]_[A-Za-z0-9]{20,})$");

    /**
     * Example: "%7Bvoice%7D" decodes to "{voice}". Any decoding failure, such as a truncated "%2",
     * is replaced by throwing what NullValue.W() returns, so callers handle no checked exception.
     */
    public static String decodeUrl(String value) {
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            throw NullValue.W();
        }
    }

    /**
     * A stored String is passed through normalizeEndpoint so it compares equal to a normalized
     * template. When the key is absent or holds a non-String, the four template keys fall back to
     * built-in defaults (three of them run through redactUrl), and any other key yields "".
     */
    public static String getSettingValue(String key, Map settings) {
        Object raw = settings.get(key);
        if (raw instanceof String)
            return normalizeEndpoint((String) raw);
        if ("tts_get_template".equals(key))
            return redactUrl("http://www.yx520.ltd/API/wzzyypromax/api.php?voice={voice}&apikey=&text={text}");
        if ("tts_voice_get_template".equals(key))
            return redactUrl("https://www.yx520.ltd/API/wzzyypromax/ys.php");
        if ("tts_minimax_base_url".equals(key))
            return "https://api.minimax.cn";
        if ("third_party_get_template".equals(key))
            return redactUrl("https://gateway.diadi.cn/api/parse?app_id=&url={url}");
        return "";
    }

    public static boolean isPathClean(String s) {
        int queryIndex = s.indexOf('?');
        String path = queryIndex >= 0 ? s.substring(0, queryIndex) : s;
        return !path.contains(OMIT_VALUE);
    }

    /**
     * True for an empty part, a single template variable such as "{text}" (also when encoded as
     * "%7Btext%7D"), or exactly the placeholder. Decoding runs first, so a malformed escape throws
     * instead of returning false.
     */
    public static boolean isPlaceholderValue(String s) {
        String decoded = decodeUrl(s);
        return decoded.isEmpty() || decoded.matches("\\{[a-zA-Z_][a-zA-Z0-9_]*\\}") || OMIT_VALUE.equals(s);
    }

    /**
     * Order matters here. Sample keys come first, so an empty sample stays empty. Sensitive key
     * names are replaced even when their value is empty. Only then do empty or already-redacted
     * values pass through untouched, before any JSON handling.
     */
    public static String sanitizeSetting(String key, String value) {
        if (key.equals("tts_response_sample") || key.equals("tts_voice_sample") || key.equals("third_party_response_sample")) {
            return (value.isEmpty()) ? "" : OMIT_VALUE;
        }
        if (isSensitiveKey(key)) {
            return OMIT_VALUE;
        }
        if (value.isEmpty() || OMIT_VALUE.equals(value)) {
            return value;
        }
        if ("ai_model_settings_v2".equals(key) || key.endsWith("headers")) {
            // Keys ending in "headers" recurse with the header flag set, so every header except
            // the allowed few is replaced. The model settings key recurses with both flags off.
            return redactJson(NullValue.e0(value), key.endsWith("headers"), false).toString();
        }
        if ("third_party_get_template".equals(key)
                || "tts_get_template".equals(key)
                || "tts_voice_get_template".equals(key)
                || "tts_minimax_base_url".equals(key)
                || "streak_content_api".equals(key)) {
            return normalizeEndpoint(value);
        }
        return value;
    }

    public static String normalizeEndpoint(String value) {
        if (value.isEmpty() || OMIT_VALUE.equals(value)) {
            return value;
        }
        try {
            URI uri = URI.create(value.replaceAll(
                    "\\{[a-zA-Z_][a-zA-Z0-9_]*\\}",
                    "xai-placeholder"));
            if (uri.getHost() != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
                return redactUrl(value);
            }
        } catch (RuntimeException ignored) {
        }
        return OMIT_VALUE;
    }

    /**
     * A value that is entirely a credential (Bearer or Basic header, sk- key, GitHub-style token)
     * collapses to the placeholder. Otherwise each URL found in the text is rebuilt and swapped in
     * place, and the text between URLs is kept.
     */
    public static String redactUrl(String value) {
        if (SECRET_VALUE_PATTERN.matcher(value).matches()) {
            return OMIT_VALUE;
        }
        Matcher matcher = URL_PATTERN.matcher(value);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String url = matcher.group();
            // hostStart points just past "://". The base is cut at the query if there is one, else
            // at the fragment, so it holds the scheme, host and path.
            int hostStart = url.indexOf("://") + 3;
            int query = url.indexOf('?', hostStart);
            int fragment = url.indexOf('#', hostStart);
            int end = query >= 0 ? query : (fragment >= 0 ? fragment : url.length());
            String base = url.substring(0, end);
            int pathStart = base.indexOf('/', hostStart);
            int userInfo = base.lastIndexOf('@');
            if (userInfo >= hostStart && (pathStart < 0 || userInfo < pathStart)) {
                base = base.substring(0, hostStart) + OMIT_VALUE + base.substring(userInfo);
            }
            // The limit of -1 keeps trailing empty segments. Segments 0 to 2 are "https:", "" and
            // the host, which is why the loop starts at 3.
            String[] segments = base.split("/", -1);
            for (int i = 3; i < segments.length; i++) {
                // A segment that follows a sensitive-named one is replaced. For example,
                // "/key/abc" becomes "/key/<placeholder>", while "/key/{key}" stays.
                if (i > 3 && isSensitiveKey(decodeUrl(segments[i - 1])) && !isPlaceholderValue(segments[i])) {
                    segments[i] = OMIT_VALUE;
                }
                int equals = segments[i].indexOf('=');
                if (equals > 0 && isSensitiveKey(decodeUrl(segments[i].substring(0, equals)))) {
                    segments[i] = segments[i].substring(0, equals + 1) + OMIT_VALUE;
                }
                if (!isPlaceholderValue(segments[i])) {
                    String decoded = decodeUrl(segments[i]);
                    if (!decoded.matches("(?i)v[0-9]+(?:beta[0-9]*)?")
                            && !java.util.Arrays.asList("api", "API", "chat", "completions",
                            "responses", "messages", "models", "parse", "tts", "audio", "speech",
                            "voice", "voices", "generateContent", "api.php", "ys.php",
                            "wzzyypromax", "appSecret", "app_secret", "apiKey", "apikey",
                            "token", "key").contains(decoded)) {
                        segments[i] = OMIT_VALUE;
                    }
                }
            }
            StringBuilder builder = new StringBuilder(String.join("/", segments));
            // The query runs up to a fragment found after it, otherwise to the end. Only the
            // listed names keep their values; empty and template values also survive. For example,
            // "?voice=x&apikey=&text={text}" is unchanged, while "?apikey=abc" becomes
            // "?apikey=<placeholder>".
            if (query >= 0) {
                int queryEnd = fragment >= query ? fragment : url.length();
                String[] params = url.substring(query + 1, queryEnd).split("&", -1);
                for (int i = 0; i < params.length; i++) {
                    int equals = params[i].indexOf('=');
                    if (equals < 0 && !isPlaceholderValue(params[i])) {
                        params[i] = OMIT_VALUE;
                    } else if (equals >= 0) {
                        String name = decodeUrl(params[i].substring(0, equals));
                        if (!java.util.Arrays.asList("app_id", "voice", "language",
                                "lang", "format", "speed", "pitch", "model").contains(name)
                                && !isPlaceholderValue(params[i].substring(equals + 1))) {
                            params[i] = params[i].substring(0, equals + 1) + OMIT_VALUE;
                        }
                    }
                }
                builder.append('?').append(String.join("&", params));
            }
            // The fragment is always replaced as a whole.
            if (fragment >= 0) {
                builder.append('#').append(OMIT_VALUE);
            }
            // quoteReplacement is needed because a '$' or '\' in the rebuilt URL would otherwise
            // be read as a group reference.
            matcher.appendReplacement(result, Matcher.quoteReplacement(builder.toString()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    public static String mergeSensitiveSettings(String key, String value, String existing, boolean keep, int[] omitted) {
        if ("ai_model_settings_v2".equals(key)) {
            if (value.isEmpty()) return value;
            try {
                JSONObject imported = (JSONObject) NullValue.e0(value);
                JSONObject current = (existing == null || existing.isEmpty()) ? new JSONObject() : (JSONObject) NullValue.e0(existing);
                JSONArray configs = imported.getJSONArray("configs");
                JSONArray currentConfigs = current.optJSONArray("configs");
                for (int i = 0; i < configs.length(); i++) {
                    JSONObject newConfig = configs.getJSONObject(i);
                    JSONObject oldConfig = null;
                    // 按 id 匹配旧配置，且要求新端点路径未被脱敏、脱敏后的端点与旧配置一致
                    for (int j = 0; currentConfigs != null && j < currentConfigs.length(); j++) {
                        JSONObject candidate = currentConfigs.getJSONObject(j);
                        if (newConfig.getString("id").equals(candidate.optString("id"))
                                && isPathClean(newConfig.optString("apiEndpoint"))
                                && isPathClean(newConfig.optString("modelsEndpoint"))
                                && redactUrl(newConfig.optString("apiEndpoint"))
                                .equals(redactUrl(candidate.optString("apiEndpoint")))
                                && redactUrl(newConfig.optString("modelsEndpoint"))
                                .equals(redactUrl(candidate.optString("modelsEndpoint")))) {
                            oldConfig = candidate;
                            break;
                        }
                    }
                    // put at index i overwrites the config in place, so the imported object itself
                    // is returned with merged configs.
                    configs.put(i, mergeJsonValue(newConfig, oldConfig, keep && oldConfig != null, omitted, false));
                }
                return imported.toString();
            } catch (Exception e) {
                throw NullValue.W();
            }
        }
        // Empty sides count as empty objects. protect is true so that, with keep, existing headers
        // absent from the import are carried over.
        if (key.endsWith("headers")) {
            Object existingJson = (existing == null || existing.isEmpty()) ? new JSONObject() : NullValue.e0(existing);
            return mergeJsonValue(value.isEmpty() ? new JSONObject() : NullValue.e0(value), existingJson, keep, omitted, true).toString();
        }
        return restoreSecretString(value, existing, keep, omitted);
    }

    /**
     * Walks the imported value and mirrors the existing one by field name or array index. A value
     * that is exactly the placeholder returns the existing value only if keep is set and that
     * value is present and not JSON null; otherwise it counts one omission and returns "".
     * Numbers, booleans and JSON null come back unchanged.
     */
    public static Object mergeJsonValue(Object imported, Object existing, boolean keep, int[] omitted, boolean protect) {
        try {
            if (OMIT_VALUE.equals(imported)) {
                if (keep && existing != null && !JSONObject.NULL.equals(existing)) return existing;
                omitted[0]++;
                return "";
            }
            if (imported instanceof JSONObject) {
                JSONObject result = new JSONObject();
                JSONObject jsonObject = (JSONObject) imported;
                for (Iterator<String> it = jsonObject.keys(); it.hasNext();) {
                    String fieldName = it.next();
                    Object importedValue = jsonObject.get(fieldName);
                    Object oldValue = existing instanceof JSONObject ? ((JSONObject) existing).opt(fieldName) : null;
                    // These two fields hold JSON as strings. They are merged as nested objects
                    // with protect on, then serialized back to strings so the field type is kept.
                    if (importedValue instanceof String
                            && ("customHeaders".equals(fieldName) || "customParameters".equals(fieldName))) {
                        Object oldEmbedded = oldValue instanceof String && !((String) oldValue).isEmpty()
                                ? NullValue.e0((String) oldValue) : new JSONObject();
                        result.put(fieldName, mergeJsonValue(
                                NullValue.e0(((String) importedValue).isEmpty() ? "{}" : (String) importedValue),
                                oldEmbedded, keep, omitted, true).toString());
                    } else {
                        result.put(fieldName, mergeJsonValue(importedValue, oldValue, keep, omitted, false));
                    }
                }
                // With keep, existing fields missing from the import are added back, but only if
                // their name is sensitive or this object is protected. protect covers this level
                // only, because nested calls pass false.
                if (keep && existing instanceof JSONObject) {
                    for (Iterator<String> it = ((JSONObject) existing).keys(); it.hasNext();) {
                        String fieldName = it.next();
                        if (!result.has(fieldName) && (isSensitiveKey(fieldName) || protect))
                            result.put(fieldName, ((JSONObject) existing).get(fieldName));
                    }
                }
                return result;
            }
            if (imported instanceof JSONArray) {
                JSONArray result = new JSONArray();
                JSONArray jsonArray = (JSONArray) imported;
                // Elements are paired by index, and imported elements beyond the existing array's
                // length merge against null.
                for (int i = 0; i < jsonArray.length(); i++)
                    result.put(mergeJsonValue(jsonArray.get(i),
                            existing instanceof JSONArray ? ((JSONArray) existing).opt(i) : null,
                            keep, omitted, false));
                return result;
            }
            return imported instanceof String
                    ? restoreSecretString((String) imported, existing instanceof String ? (String) existing : null, keep, omitted)
                    : imported;
        } catch (Exception e) {
            throw NullValue.W();
        }
    }

    public static String restoreSecretString(String value, String existing, boolean keep, int[] omitted) {
        if (!value.contains(OMIT_VALUE)) return value;
        boolean wholePlaceholder = OMIT_VALUE.equals(value);
        if (keep && existing != null
                && (wholePlaceholder || value.equals(redactUrl(existing)))) {
            return existing;
        }
        int omittedCount = 0;
        // Advancing i past each match stops the same occurrence from being counted twice.
        for (int i = value.indexOf(OMIT_VALUE); i >= 0; i = value.indexOf(OMIT_VALUE, i)) {
            omittedCount++;
            i += OMIT_VALUE.length();
        }
        omitted[0] += omittedCount;
        return value.replace(OMIT_VALUE, "");
    }

    /**
     * The value must be a Number, so a temperature stored as the string "0.7" does not qualify.
     */
    public static boolean isNumericSamplingParam(Object value, String fieldName) {
        return value instanceof Number
                && (fieldName.equals("temperature")
                || fieldName.equals("top_p")
                || fieldName.equals("top_k")
                || fieldName.equals("max_tokens")
                || fieldName.equals("max_output_tokens")
                || fieldName.equals("seed")
                || fieldName.equals("frequency_penalty")
                || fieldName.equals("presence_penalty"));
    }

    /**
     * 判断设置项所属的接口模板在两份设置中是否一致（第三方接口还要求 app_id 一致），
     * 且新模板的路径部分未被脱敏。没有对应接口模板的设置项视为一致。
     */
    public static boolean isSettingUnchanged(Map settings, LinkedHashMap other, String key) {
        // The more specific tts_minimax_ and tts_voice_ prefixes are tested before tts_; otherwise
        // "tts_voice_speed" would map to the generic TTS template.
        String templateKey = null;
        if (key.startsWith("third_party_")) {
            templateKey = "third_party_get_template";
        } else if (key.startsWith("tts_minimax_")) {
            templateKey = "tts_minimax_base_url";
        } else if (key.startsWith("tts_voice_")) {
            templateKey = "tts_voice_get_template";
        } else if (key.startsWith("tts_")) {
            templateKey = "tts_get_template";
        } else if (key.equals("streak_content_api")) {
            templateKey = key;
        }
        if (templateKey != null) {
            String oldUrl = getSettingValue(templateKey, settings);
            String newUrl = getSettingValue(templateKey, other);
            // Both URLs come from getSettingValue, so a missing template compares as its default.
            // Third-party keys also need an equal raw app_id, and a placeholder left in the new
            // URL's path counts as changed.
            if ((key.startsWith("third_party_")
                    && !Objects.equals(settings.getOrDefault("third_party_app_id", null),
                    other.getOrDefault("third_party_app_id", null)))
                    || !isPathClean(newUrl) || !Objects.equals(oldUrl, newUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字段名是否应被视为敏感信息并脱敏。
     * 先归一化（转小写并去掉字母数字以外的字符），再按关键词匹配，
     * 以覆盖各 Provider 的不同命名（apiKey / x-api-key / api_key / Authorization 等）。
     */
    public static boolean isSensitiveKey(String name) {
        // "X-Api-Key" normalizes to "xapikey". The allow list exists because "maxtokens" contains
        // "token". "key", "auth" and "sign" match only exactly, so "design" or "monkey" are not
        // flagged.
        String normalized = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        // 先放行非密钥的 token 字段，避免被后续 token 匹配误判
        if (java.util.Arrays.asList("maxtokens", "maxtokensenabled",
                "maxoutputtokens", "maxcompletiontokens", "mintokens",
                "contexttokens").contains(normalized))
            return false;
        return normalized.equals("key")
                || normalized.contains("apikey")
                || normalized.contains("secret")
                || normalized.contains("password")
                || normalized.contains("passwd")
                || normalized.contains("token")
                || normalized.contains("authorization")
                || normalized.contains("credential")
                || normalized.contains("cookie")
                || normalized.equals("auth")
                || normalized.equals("sign")
                || normalized.equals("signature");
    }

    /**
     * 递归脱敏 JSON：
     *  - 敏感字段值统一替换为 OMIT_VALUE；
     *  - customHeaders / customParameters 是 JSON 串形式的子配置，递归处理其内部；
     *  - 请求头中只放行 content-type / accept / accept-language / anthropic-version，其余头替换为占位值；
     *  - customParameters 中只保留数值采样参数，对象与数组递归处理，其余非 null 值替换为占位值；
     *  - 其余字符串中的 URL 经 redactUrl 脱敏，apiEndpoint / modelsEndpoint 经 normalizeEndpoint 处理。
     */
    public static Object redactJson(Object node, boolean inCustomHeaders, boolean inCustomParams) {
        try {
            if (node instanceof JSONObject) {
                JSONObject in = (JSONObject) node;
                JSONObject out = new JSONObject();
                for (Iterator<String> it = in.keys(); it.hasNext();) {
                    String k = it.next();
                    Object v = in.get(k);
                    // Inside headers, every name outside the four allowed is secret. Inside custom
                    // parameters, every value that is not an object, an array or a numeric
                    // sampling parameter is secret.
                    boolean secretKey = isSensitiveKey(k)
                            || (inCustomHeaders && !Arrays.asList(
                            "content-type", "accept", "accept-language", "anthropic-version")
                            .contains(k.toLowerCase(Locale.ROOT)))
                            || (inCustomParams && !(v instanceof JSONObject
                            || v instanceof JSONArray
                            || isNumericSamplingParam(v, k)));
                    if (secretKey && v instanceof String) {
                        // 敏感字段：统一替换为脱敏占位值
                        out.put(k, OMIT_VALUE);
                    } else if (v instanceof String
                            && ("customHeaders".equals(k) || "customParameters".equals(k))) {
                        // An empty embedded string becomes "{}", so the output is "{}" rather than
                        // "". The result is serialized back so the field stays a string.
                        String raw = (String) v;
                        if (raw.isEmpty()) raw = "{}";
                        Object nested = NullValue.e0(raw);
                        nested = redactJson(nested, "customHeaders".equals(k), "customParameters".equals(k));
                        out.put(k, nested.toString());
                    } else if (secretKey && !JSONObject.NULL.equals(v)) {
                        // 非文本敏感值（如误配成对象/数字）也不能明文导出
                        out.put(k, OMIT_VALUE);
                    } else if (inCustomParams && isNumericSamplingParam(v, k)) {
                        out.put(k, v);
                    } else if (v instanceof String && !inCustomHeaders && !inCustomParams) {
                        if ("apiEndpoint".equals(k) || "modelsEndpoint".equals(k))
                            v = normalizeEndpoint((String) v);
                        else
                            v = redactUrl((String) v);
                        out.put(k, v);
                    } else {
                        // Objects, arrays, numbers and null recurse here. The header flag is
                        // dropped, so it applies only to the header object's direct entries, while
                        // the custom-parameter flag carries down. A sensitive field holding JSON
                        // null stays null.
                        out.put(k, redactJson(v, false, inCustomParams));
                    }
                }
                return out;
            }
            if (node instanceof JSONArray) {
                JSONArray in = (JSONArray) node;
                JSONArray out = new JSONArray();
                // Array elements likewise lose the header flag and keep the parameter flag.
                for (int i = 0; i < in.length(); i++)
                    out.put(redactJson(in.get(i), false, inCustomParams));
                return out;
            }
            // 叶子节点：自定义参数内的非 null 值整体替换为占位值，其余字符串脱敏其中的 URL
            if (inCustomParams && !JSONObject.NULL.equals(node))
                return OMIT_VALUE;
            return node instanceof String ? redactUrl((String) node) : node;
        } catch (Exception e) {
            throw NullValue.W();
        }
    }
}
