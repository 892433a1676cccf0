package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits a third-party speech GET template into its base address and its query parameters
 * (ParamEntry, placeholders such as {text} kept as they are), so they can be edited one by one.
 */
public final class LanguageTagKt {
    private LanguageTagKt() {
    }

    /** A parsed GET template. */
    public static final class GetTemplate {
        /** The address before '?'. */
        public final String base;
        /** The query parameters in order; repeated names stay separate. */
        public final List voices;
        /** The part after '#', without it, or "". */
        public final String fragment;

        public GetTemplate(String base, List voices, String fragment) {
            this.base = base;
            this.voices = Collections.unmodifiableList(voices);
            this.fragment = fragment;
        }

        /**
         * The template again, with params (ParamEntry) as its query: base?name=value&...#fragment,
         * text URL-encoded outside its {placeholders}.
         */
        public String resolve(List params) {
            StringBuilder out = new StringBuilder(base);
            boolean first = true;
            for (Object item : params) {
                ParamEntry param = (ParamEntry) item;
                out.append(first ? '?' : '&').append(encode(param.name));
                out.append('=').append(encode(param.value));
                first = false;
            }
            if (!fragment.isEmpty()) {
                out.append('#').append(fragment);
            }
            return out.toString();
        }

        private static String encode(String text) {
            StringBuilder out = new StringBuilder();
            int from = 0;
            int open;
            while ((open = text.indexOf('{', from)) >= 0) {
                int close = text.indexOf('}', open);
                if (close < 0) {
                    break;
                }
                out.append(Uri.encode(text.substring(from, open))).append(text, open, close + 1);
                from = close + 1;
            }
            return out.append(Uri.encode(text.substring(from))).toString();
        }
    }

    /** Parses template, whose placeholders must be among placeholders. */
    public static GetTemplate selectVoicingMethod(String template, String... placeholders) {
        TemplateValidation.validateTemplate(template, placeholders);
        String rest = template.trim();
        String fragment = "";
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            fragment = rest.substring(hash + 1);
            rest = rest.substring(0, hash);
        }
        int question = rest.indexOf('?');
        String base = question >= 0 ? rest.substring(0, question) : rest;
        List params = new ArrayList();
        if (question >= 0) {
            for (String pair : rest.substring(question + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int equals = pair.indexOf('=');
                String name = equals >= 0 ? pair.substring(0, equals) : pair;
                String value = equals >= 0 ? pair.substring(equals + 1) : "";
                params.add(new ParamEntry(decode(name, placeholders), decode(value, placeholders)));
            }
        }
        return new GetTemplate(base, params, fragment);
    }

    /** URL-decodes text outside its placeholders. */
    private static String decode(String text, String[] placeholders) {
        for (String placeholder : placeholders) {
            if (text.contains(placeholder)) {
                StringBuilder out = new StringBuilder();
                int from = 0;
                int at;
                while ((at = text.indexOf(placeholder, from)) >= 0) {
                    out.append(Uri.decode(text.substring(from, at).replace('+', ' '))).append(placeholder);
                    from = at + placeholder.length();
                }
                return out.append(Uri.decode(text.substring(from).replace('+', ' '))).toString();
            }
        }
        return Uri.decode(text.replace('+', ' '));
    }
}
