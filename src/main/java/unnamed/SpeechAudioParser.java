/*
 * Helpers for a speech service: extracting a single audio link from a response, validating and
 * building HTTP(S) request URLs, comparing origins, and running catalog loads under an analytics
 * trace. extractAudioUrl tries a bare JSON string, then a bare URL, then the links ResponseParser
 * finds in the response, narrowed by a field path, by known key names, or by there being one
 * distinct link. Every link returned has passed requireHttpUrl. Failures are reported through
 * Logger.fail. loadCatalog and loadTraced open an AnalyticsTracer, finish its OperationTrace with
 * success or a classified failure, and rethrow failures unchecked.
 */
package unnamed;

import android.net.Uri;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public abstract class SpeechAudioParser {
    /**
     * Matches one or more token characters: letters, digits, "-" and !#$%&'*+.^_`|~.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("[!#$%&'*+.^_`|~0-9A-Za-z-]+");
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. Group 1 captures a quoted charset value and group 2 a
     * bare one; for "text/plain; charset=utf-8", group 2 is "utf-8".
     */
    public static final Pattern CHARSET_PATTERN = Pattern.compile("(?:^|;)\\s*charset\\s*=\\s*(?:\"([^\"]+)\"|([^;\\s]+))", 2);

    /**
     * Logs to the current span when there is one; otherwise records an observed event under
     * "speech_transport" with the reason and detail as separate values.
     */
    public static void logFailure(String event, String reason, String detail) {
        AnalyticsTracer analyticsTracer = TelemetryUtils.getCurrentSpan();
        if (analyticsTracer != null) {
            analyticsTracer.logEvent(event, "reason=" + reason + "; " + detail);
        } else {
            TelemetryUtils.logObservedEvent("speech_transport", event, reason, detail);
        }
    }

    public static String extractAudioUrl(String response, String fieldPath) {
        // The length is checked in chars and in UTF-8 bytes against 2,097,152 (2 MiB); 1,000,000
        // CJK characters pass the first check but encode to 3,000,000 bytes and are rejected.
        if (response.length() <= 2097152 && response.getBytes(StandardCharsets.UTF_8).length <= 2097152) {
            String body = response.trim();
            // A leading byte order mark U+FEFF is dropped, and the rest is trimmed again.
            if (body.startsWith("\ufeff")) {
                body = body.substring(1).trim();
            }
            // A bare JSON string literal holding the link.
            if (body.startsWith("\"")) {
                try {
                    String decoded;
                    // Wrapping the body in "[" and "]" lets the strict reader accept a top-level
                    // string and then confirm nothing follows it. Any exception in this block,
                    // including a failed URL check, lands in the catch below.
                    try (JsonReader jsonReader = new JsonReader(new StringReader("[" + body + "]"))) {
                        jsonReader.setLenient(false);
                        jsonReader.beginArray();
                        if (jsonReader.peek() != JsonToken.STRING) {
                            throw new IllegalArgumentException();
                        }
                        decoded = jsonReader.nextString();
                        jsonReader.endArray();
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new IllegalArgumentException();
                        }
                        SpeechAudioParser.requireHttpUrl(decoded);
                    }
                    return decoded;
                }
                catch (Exception exception) {
                    Logger.fail("\u7b2c\u4e09\u65b9\u8bed\u97f3\u54cd\u5e94\u672a\u5305\u542b\u6709\u6548\u97f3\u9891\u94fe\u63a5");
                    return null;
                }
            }
            try {
                // A body that is itself a valid URL is returned unchanged; when this check throws
                // IllegalArgumentException, the links parsed from the original response are
                // searched.
                SpeechAudioParser.requireHttpUrl(body);
                return body;
            }
            catch (IllegalArgumentException illegalArgumentException) {
                Map links = ResponseParser.parse(response).links;
                // A non-blank fieldPath must resolve to exactly one value, with no fallback to the
                // key-name search below.
                if (fieldPath != null && !fieldPath.trim().isEmpty()) {
                    List values = (List) links.get(fieldPath.trim());
                    // Supports an indexed path such as "name[1]".
                    if (values == null && fieldPath.trim().endsWith("]")) {
                        String path = fieldPath.trim();
                        // 91 is '['. For "audio[1]", bracket is 5, the base is "audio" and the
                        // index is "1", which selects the second value stored under "audio". An
                        // index out of range or not numeric leaves values null.
                        int bracket = path.lastIndexOf(91);
                        if (bracket > 0) {
                            List indexed = (List) links.get(path.substring(0, bracket));
                            int start = bracket + 1;
                            try {
                                int position = Integer.parseInt(path.substring(start, path.length() - 1));
                                if (indexed != null && position >= 0 && position < indexed.size()) {
                                    values = Collections.singletonList((String) indexed.get(position));
                                }
                            }
                            catch (NumberFormatException numberFormatException) {
                                // not an index
                            }
                        }
                    }
                    if (values != null && values.size() == 1) {
                        SpeechAudioParser.requireHttpUrl((String) values.get(0));
                        return (String) values.get(0);
                    }
                    Logger.fail("\u6240\u9009\u8bed\u97f3\u5b57\u6bb5\u5e94\u5305\u542b\u4e00\u4e2a\u97f3\u9891\u94fe\u63a5");
                    return null;
                }
                // Keys are tried in this order, and the first key with a match wins. A name
                // matches when it equals the key ignoring case or when its lowercase form ends
                // with "." plus the key, e.g. "data.audio_url" for "audio_url". Only entries
                // holding exactly one value count.
                String[] keys = {"audio", "audio_url", "voice", "voice_url", "file", "file_url", "url", "download_url"};
                for (int i = 0; i < 8; i++) {
                    String key = keys[i];
                    Iterator iterator = links.entrySet().iterator();
                    String match = null;
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String name = (String) entry.getKey();
                        if (!name.equalsIgnoreCase(key) && !name.toLowerCase(Locale.ROOT).endsWith("." + key)
                                || ((List) entry.getValue()).size() != 1) {
                            continue;
                        }
                        String candidate = (String) ((List) entry.getValue()).get(0);
                        // Two matching entries with different links for the same key fail rather
                        // than pick one; equal links are accepted.
                        if (match != null && !match.equals(candidate)) {
                            Logger.fail("\u8fd4\u56de\u4e86\u591a\u4e2a\u8bed\u97f3\u94fe\u63a5\uff0c\u8bf7\u9009\u62e9\u97f3\u9891\u5b57\u6bb5");
                            return null;
                        }
                        match = candidate;
                    }
                    if (match != null) {
                        SpeechAudioParser.requireHttpUrl(match);
                        return match;
                    }
                }
                // Last resort: every value under every name must be the same string. {a:[x],
                // b:[x]} returns x, while {a:[x, y]} fails; with no values at all, the search
                // fails below.
                Iterator valuesIterator = links.values().iterator();
                String single = null;
                while (valuesIterator.hasNext()) {
                    for (String candidate : (List<String>) valuesIterator.next()) {
                        if (single != null && !single.equals(candidate)) {
                            Logger.fail("\u8fd4\u56de\u4e86\u591a\u4e2a\u94fe\u63a5\uff0c\u8bf7\u9009\u62e9\u97f3\u9891\u5b57\u6bb5");
                            return null;
                        }
                        single = candidate;
                    }
                }
                if (single != null) {
                    SpeechAudioParser.requireHttpUrl(single);
                    return single;
                }
                Logger.fail("\u7b2c\u4e09\u65b9\u8bed\u97f3\u54cd\u5e94\u672a\u5305\u542b\u97f3\u9891\u94fe\u63a5");
                return null;
            }
        }
        Logger.fail("\u7b2c\u4e09\u65b9\u8bed\u97f3\u54cd\u5e94\u4e3a\u7a7a\u6216\u8d85\u8fc7 2 MiB");
        return null;
    }

    public static URI requireHttpUrl(String url) {
        try {
            URI uri = new URI(url);
            if (!"https".equalsIgnoreCase(uri.getScheme()) && !"http".equalsIgnoreCase(uri.getScheme())
                    || uri.getHost() == null || uri.getHost().isEmpty() || uri.getRawUserInfo() != null
                    || uri.getRawFragment() != null) {
                throw new IllegalArgumentException();
            }
            return uri;
        }
        catch (Exception exception) {
            Logger.fail("\u7b2c\u4e09\u65b9\u8bed\u97f3 GET \u5730\u5740\u5fc5\u987b\u662f\u6709\u6548\u7684 HTTP(S) \u5730\u5740");
            return null;
        }
    }

    /**
     * The wrapped runnable runs synchronously on the calling thread, and its outcome is read back
     * from result and failure[0].
     */
    public static List loadCatalog(String owner, String detail, BackgroundTask backgroundTask) {
        try {
            ThreadLocal spanHolder = TelemetryUtils.spanHolder;
            AnalyticsTracer analyticsTracer = new AnalyticsTracer(owner, "load_catalog", detail);
            OperationTrace operationTrace = analyticsTracer.logger;
            AtomicReference result = new AtomicReference<>();
            IOException[] failure = new IOException[1];
            try {
                Runnable runnable = analyticsTracer.wrapRunnable(new DeferredActionRunnable(result, backgroundTask, failure, 17));
                runnable.run();
                IOException pending = failure[0];
                // An IOException recorded by the runnable is rethrown here, so it gets the same
                // failure classification as one thrown directly.
                if (pending != null) {
                    throw pending;
                }
                operationTrace.finish("SUCCESS", "catalog_parsed", "entries=" + ((List) result.get()).size() + "; selection_saved=false");
                return (List) result.get();
            }
            catch (IOException | RuntimeException exception) {
                int outcome;
                analyticsTracer.logError("catalog_fetch_or_parse", exception);
                // Cancellation maps to outcome 4 with reason "owner_cancelled". A
                // SocketTimeoutException, or a message containing a fixed marker text, maps to 5;
                // anything else maps to 2. The name comes from CommonUtils.outcomeName.
                boolean cancelled = exception instanceof CancellationException;
                if (cancelled) {
                    outcome = 4;
                } else if (exception instanceof SocketTimeoutException || exception.getMessage() != null && exception.getMessage().contains("\u8d85\u65f6")) {
                    outcome = 5;
                } else {
                    outcome = 2;
                }
                String reason = cancelled ? "owner_cancelled" : "catalog_fetch_or_parse_failed";
                operationTrace.finish(CommonUtils.outcomeName(outcome), reason, "selection_saved=false");
                throw exception;
            }
        }
        catch (Throwable throwable) {
            // Rethrows the original exception unchecked, so IOException escapes without being
            // declared.
            throw SpeechAudioParser.rethrow(throwable);
        }
    }

    public static String buildRequestUrl(String template, String text, String voice) {
        TemplateValidation.validateTemplate(template, "{text}", "{voice}");
        // The trimmed template has every {text} and {voice} replaced by the Uri.encode form of its
        // value, with null treated as empty; text "a b" becomes "a%20b".
        String url = template.trim().replace("{text}", Uri.encode(text == null ? "" : text)).replace("{voice}", Uri.encode(voice == null ? "" : voice));
        SpeechAudioParser.requireHttpUrl(url);
        return url;
    }

    public static boolean isSameOrigin(String first, String second) {
        URI uri = SpeechAudioParser.requireHttpUrl(first);
        URI other = SpeechAudioParser.requireHttpUrl(second);
        int port = uri.getPort();
        port = port == -1 ? ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80) : uri.getPort();
        int otherPort = other.getPort();
        otherPort = otherPort == -1 ? ("https".equalsIgnoreCase(other.getScheme()) ? 443 : 80) : other.getPort();
        return uri.getScheme().equalsIgnoreCase(other.getScheme()) && uri.getHost().equalsIgnoreCase(other.getHost()) && port == otherPort;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    /** The same as requireHttpUrl. */
    public static URI toHttpUri(String url) {
        return requireHttpUrl(url);
    }

    /** Loads the official model catalog through the traced catalog load. */
    public static List loadList(String owner, String detail, StatusFetchTask task) {
        return loadTraced(owner, detail, task::run);
    }

    /** Loads the model list of the configured endpoint through the traced catalog load. */
    public static List loadList(String owner, String detail, RemoteListTask task) {
        return loadTraced(owner, detail, task::run);
    }

    /** Runs task in a "load_catalog" trace of owner, finished before the list returns or the failure is rethrown. */
    private static List loadTraced(String owner, String detail, java.util.concurrent.Callable task) {
        AnalyticsTracer analyticsTracer = new AnalyticsTracer(owner, "load_catalog", detail);
        OperationTrace operationTrace = analyticsTracer.logger;
        try {
            List list = (List) task.call();
            operationTrace.finish("SUCCESS", "catalog_parsed", "entries=" + list.size() + "; selection_saved=false");
            return list;
        } catch (Exception exception) {
            analyticsTracer.logError("catalog_fetch_or_parse", exception);
            boolean cancelled = exception instanceof CancellationException;
            // Unlike loadCatalog, a timeout is recognized only by the SocketTimeoutException type,
            // checked exceptions from call are caught as well, and the name comes from
            // CommonUtils.resultName.
            int outcome = cancelled ? 4 : exception instanceof SocketTimeoutException ? 5 : 2;
            operationTrace.finish(CommonUtils.resultName(outcome), cancelled ? "owner_cancelled" : "catalog_fetch_or_parse_failed", "selection_saved=false");
            throw SpeechAudioParser.rethrow(exception);
        }
    }

}
