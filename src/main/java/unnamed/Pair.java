package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A third-party GET template split into its address (first: everything before '?') and its query
 * parameters (second: ParamEntry list, values decoded). Placeholders such as {url} and {app_id}
 * stay literal when the template is rebuilt; other values are encoded.
 */
public final class Pair {
    public final String first;
    public final List second;
    public final String fragment;

    public Pair(String first, List second, String fragment) {
        this.first = first;
        this.second = Collections.unmodifiableList(new ArrayList(second));
        this.fragment = fragment;
    }

    /** Splits a template; a parameter without '=' gets an empty value. */
    public static Pair of(String template) {
        String text = template == null ? "" : template.trim();
        String fragment = "";
        int hash = text.indexOf('#');
        if (hash >= 0) {
            fragment = text.substring(hash + 1);
            text = text.substring(0, hash);
        }
        int question = text.indexOf('?');
        String base = question < 0 ? text : text.substring(0, question);
        ArrayList params = new ArrayList();
        if (question >= 0) {
            for (String part : text.substring(question + 1).split("&")) {
                if (part.isEmpty()) continue;
                int equals = part.indexOf('=');
                String key = equals < 0 ? part : part.substring(0, equals);
                String value = equals < 0 ? "" : part.substring(equals + 1);
                params.add(new ParamEntry(decode(key), decode(value)));
            }
        }
        return new Pair(base, params, fragment);
    }

    /** Same as of. */
    public static Pair template(String template) {
        return of(template);
    }

    /** The template with its parameters replaced by params. */
    public final String applyParams(List params) {
        return withSecond(params);
    }

    /** Rebuilds the template from the address and the given parameters. */
    public final String withSecond(List params) {
        StringBuilder sb = new StringBuilder(first);
        boolean firstParam = true;
        for (Object item : params) {
            ParamEntry param = (ParamEntry) item;
            sb.append(firstParam ? '?' : '&');
            firstParam = false;
            sb.append(encode(param.name)).append('=').append(encode(param.value));
        }
        if (!fragment.isEmpty()) sb.append('#').append(fragment);
        return sb.toString();
    }

    /**
     * Throws IllegalArgumentException unless the template is an http(s) address with a host and
     * holds exactly one {url} placeholder.
     */
    public static void requireValidTemplate(String template) {
        if (template == null) throw new IllegalArgumentException("第三方 GET 模板为空");
        Uri uri = Uri.parse(template.trim().replace("{url}", "x"));
        String scheme = uri.getScheme();
        if (!("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) || uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new IllegalArgumentException("第三方 GET 地址必须是 http(s) 链接");
        }
        int first = template.indexOf("{url}");
        if (first < 0 || template.indexOf("{url}", first + 1) >= 0) {
            throw new IllegalArgumentException("第三方 GET 模板必须且只能包含一个 {url} 占位符");
        }
    }

    private static boolean isPlaceholder(String value) {
        return value.matches("\\{[A-Za-z_]+\\}");
    }

    private static String decode(String value) {
        return isPlaceholder(value) ? value : Uri.decode(value);
    }

    private static String encode(String value) {
        return isPlaceholder(value) ? value : Uri.encode(value);
    }
}
