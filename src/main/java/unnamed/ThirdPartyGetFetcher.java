package unnamed;

import android.net.Uri;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks and pieces of the third-party GET request: the request address, its extra headers, and
 * the php_md5 signature (MD5 of the sorted query "k=v&..." followed by the app secret).
 */
public final class ThirdPartyGetFetcher {
    private ThirdPartyGetFetcher() {
    }

    /** Throws IllegalArgumentException with message unless text is an absolute http(s) URI with a host. */
    public static URI parseUri(String text, String message) {
        try {
            URI uri = new URI(text);
            String scheme = uri.getScheme();
            if (uri.getHost() == null || scheme == null
                    || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
                throw new IllegalArgumentException(message);
            }
            return uri;
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(message, e);
        }
    }

    /** A query value percent-encoded (UTF-8). */
    public static String encodeQueryValue(String value) {
        return Uri.encode(value);
    }

    /**
     * The headers JSON object as name to value, in order. Blank input means none; names must be
     * valid and values strings without line breaks.
     */
    public static Map<String, String> parseHeaders(String json) {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        if (json == null || json.trim().isEmpty()) return headers;
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                validateHeaderName(name);
                Object value = object.get(name);
                if (!(value instanceof String) || ((String) value).indexOf('\r') >= 0 || ((String) value).indexOf('\n') >= 0) {
                    throw new IllegalArgumentException("第三方请求头值无效：" + name);
                }
                headers.put(name, (String) value);
            }
            return headers;
        } catch (JSONException e) {
            throw new IllegalArgumentException("第三方请求头必须是 JSON 对象", e);
        }
    }

    /** An HTTP token (RFC 7230) of at most 64 characters, else IllegalArgumentException. */
    public static void validateHeaderName(String name) {
        if (name == null || !name.matches("[!#$%&'*+.^_`|~0-9A-Za-z-]{1,64}")) {
            throw new IllegalArgumentException("第三方请求头名称无效");
        }
    }

    /** The php_md5 signature of the request's query with the secret, lower-case hex. */
    public static String computeSignature(URI uri, String secret) {
        TreeMap<String, String> sorted = new TreeMap<>();
        String query = uri.getRawQuery();
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.isEmpty()) continue;
                int equals = part.indexOf('=');
                String key = Uri.decode(equals < 0 ? part : part.substring(0, equals));
                String value = equals < 0 ? "" : Uri.decode(part.substring(equals + 1));
                sorted.put(key, value);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(secret == null ? "" : secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Validates a whole configuration before a request: template, headers, signature settings,
     * and (when requireFields) at least one download field.
     */
    public static void validateConfig(ThirdPartyGestureDispatcher config, boolean requireFields) {
        String template = (String) config.templateUrl;
        Pair.requireValidTemplate(template);
        URI sample = parseUri(template.replace("{url}", encodeQueryValue("https://x.com/i/status/1")), "第三方 GET 地址无效");
        parseHeaders((String) config.headers);
        String mode = (String) config.signatureMode;
        if ("php_md5".equals(mode)) {
            validateHeaderName((String) config.signatureHeader);
            computeSignature(sample, (String) config.appSecret);
        } else if (!"none".equals(mode)) {
            throw new IllegalArgumentException("第三方签名方式无效");
        }
        if (requireFields && ((java.util.List) config.stopped).isEmpty()) {
            throw new IllegalArgumentException("请至少选择一个下载字段");
        }
    }
}
