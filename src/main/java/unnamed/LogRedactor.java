/*
 * Turns log text and throwable chains into bounded strings in which secrets and personal data are
 * replaced by markers. redact lets short plain text through unchanged; otherwise it caps the
 * input, redacts sensitive JSON values with redactJsonValues, and cuts URLs down to scheme, host,
 * port and path. It then applies the header, bearer, key-value, JWT and email patterns in that
 * order and truncates the result to MAX_LEN. describeThrowable walks up to four causes, recording
 * class names, a SHA-256 prefix of each message and optional frames, then passes the result
 * through redact. Both redact and describeThrowable return a fixed marker string on any Throwable.
 */
package unnamed;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LogRedactor {
    /**
     * MAX_LEN is both the longest text the plain-text shortcut accepts and the output cap, beyond
     * which " [truncated]" is appended.
     */
    private static final int MAX_LEN = 3072;

    /**
     * A match runs until whitespace, an angle bracket or a quote, so a trailing comma or period
     * becomes part of the URL.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("(?i)https?://[^\\s<>\"']+");
    /**
     * Matches the header name and everything after the separator up to the end of that line.
     */
    public static final Pattern CREDENTIAL_HEADER_PATTERN = Pattern.compile(
        "(?im)\\b(?:authorization|proxy-authorization|cookie|set-cookie)\\s*[:=]\\s*[^\\r\\n]*"
    );
    /**
     * The token runs until whitespace, a comma, a semicolon, a quote or '}', and trailing '='
     * padding is consumed with it.
     */
    public static final Pattern BEARER_PATTERN = Pattern.compile(
        "(?i)\\bBearer\\s+[^\\s,;\"'}]+[=]*"
    );
    /**
     * Group 1 captures the whole key around the sensitive word, and the value may be double-quoted
     * with escapes, single-quoted, or bare up to whitespace, ',', ';', '}', '&' or ']'. For
     * example, "session_id: abc123" becomes "session_id=[redacted]". The lookahead leaves a value
     * that is already [redacted] alone.
     */
    public static final Pattern SECRET_ASSIGNMENT_PATTERN = Pattern.compile(
        "(?i)\\b([a-z0-9_.-]*" +
            "(?:token|secret|password|passwd|credential|sessionid|session_id|" +
            "api_key|apikey|auth_key|userid|user_id|username|screen_name|" +
            "device_id|android_id|email|phone)" +
        "[a-z0-9_.-]*)\\s*[:=]\\s*(?!\\[redacted\\])" +
        "(?:\"(?:\\\\.|[^\"\\\\])*\"|'[^']*'|[^\\s,;}&\\]]+)"
    );
    /**
     * Three dot-separated base64url segments of at least 12, 12 and 8 characters.
     */
    public static final Pattern JWT_PATTERN = Pattern.compile(
        "\\b[A-Za-z0-9_-]{12,}\\.[A-Za-z0-9_-]{12,}\\.[A-Za-z0-9_-]{8,}\\b"
    );
    public static final Pattern EMAIL_PATTERN = Pattern.compile(
        "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
    );
    // A quoted JSON key of at most 200 characters, escapes allowed.
    public static final Pattern JSON_KEY_PATTERN = Pattern.compile("\"((?:\\\\.|[^\"\\\\]){1,200})\"\\s*:");

    public static String redact(String text) {
        try {
            // Null text and text longer than MAX_LEN always take the full path, where null is
            // treated as an empty string.
            if (text != null && text.length() <= MAX_LEN) {
                // Short text made only of letters, digits and "_-$<>/" is returned unchanged.
                boolean simpleText = true;
                for (int i = 0; i < text.length(); i++) {
                    char ch = text.charAt(i);
                    boolean safe = (ch >= 'a' && ch <= 'z')
                        || (ch >= 'A' && ch <= 'Z')
                        || (ch >= '0' && ch <= '9')
                        || "_-$<>/".indexOf(ch) >= 0;
                    if (!safe) {
                        simpleText = false;
                        break;
                    }
                }
                if (simpleText) {
                    return text;
                }
            }

            // Only the first 8192 characters are scanned, which bounds the regex work; the result
            // is cut to MAX_LEN again at the end.
            String source = text == null ? "" : text.substring(0, Math.min(8192, text.length()));
            // The JSON pass runs before any regex pass, so it scans the text as received.
            String redacted = redactJsonValues(source);
            Matcher url = URL_PATTERN.matcher(redacted);
            StringBuffer urlRedacted = new StringBuffer();
            while (url.find()) {
                String replacement = "[url redacted]";
                try {
                    // User info and fragment are dropped, and any query becomes ?[query redacted].
                    // A URL with no host, or one URI.create rejects, becomes the generic marker.
                    URI uri = URI.create(url.group());
                    if (uri.getHost() != null) {
                        replacement = uri.getScheme()
                            + "://"
                            + uri.getHost()
                            + (uri.getPort() == -1 ? "" : ":" + uri.getPort())
                            + (uri.getRawPath() == null ? "" : uri.getRawPath())
                            + (uri.getRawQuery() == null ? "" : "?[query redacted]");
                    }
                } catch (RuntimeException ignored) {
                    replacement = "[url redacted]";
                }
                // quoteReplacement stops '$' and '\' in a URL from being read as group references.
                url.appendReplacement(urlRedacted, Matcher.quoteReplacement(replacement));
            }
            url.appendTail(urlRedacted);
            redacted = urlRedacted.toString();
            // The header pass runs before the bearer pass, so a whole "Authorization: Bearer x"
            // line collapses into one marker.
            redacted = CREDENTIAL_HEADER_PATTERN.matcher(redacted).replaceAll("[credential-header redacted]");
            redacted = BEARER_PATTERN.matcher(redacted).replaceAll("Bearer [redacted]");
            // Whatever separator was matched, the output always uses '='.
            redacted = SECRET_ASSIGNMENT_PATTERN.matcher(redacted).replaceAll("$1=[redacted]");
            redacted = JWT_PATTERN.matcher(redacted).replaceAll("[jwt redacted]");
            redacted = EMAIL_PATTERN.matcher(redacted).replaceAll("[email redacted]");
            // Truncation happens after every pass, so the cap applies to the redacted text.
            if (redacted.length() > MAX_LEN) {
                redacted = redacted.substring(0, MAX_LEN) + " [truncated]";
            }
            return redacted;
        } catch (Throwable ignored) {
            // Errors as well as exceptions end here, and the input text is not returned on
            // failure.
            return "[redaction unavailable]";
        }
    }

    /** Replaces the values of sensitive JSON keys with "[redacted]". */
    public static String redactJsonValues(String text) {
        Matcher key = JSON_KEY_PATTERN.matcher(text);
        StringBuilder redacted = new StringBuilder();
        // copiedEnd marks how far the input has been copied to the output; text between redacted
        // values is copied verbatim.
        int copiedEnd = 0;
        while (key.find()) {
            // A key consumed as the previous key's value must not start a second
            // redaction, or the previous scan can enclose the later field.
            if (key.start() < copiedEnd) {
                continue;
            }
            String raw = key.group(1);
            StringBuilder decodedKey = new StringBuilder();
            for (int i = 0; i < raw.length(); i++) {
                if (raw.charAt(i) == '\\' && i + 5 < raw.length() && raw.charAt(i + 1) == 'u') {
                    try {
                        decodedKey.append((char) Integer.parseInt(raw.substring(i + 2, i + 6), 16));
                        i += 5;
                        continue;
                    } catch (NumberFormatException ignored) {
                        // Not a valid escape; the backslash is kept as is.
                    }
                }
                decodedKey.append(raw.charAt(i));
            }
            // Underscores and hyphens are removed and the key is lowercased, so "Api-Key" becomes
            // "apikey".
            String normalized = decodedKey.toString().replace("_", "").replace("-", "")
                .toLowerCase(Locale.ROOT);
            // A key is sensitive if it contains any word in the first list, as "refreshToken"
            // does; the set only matches whole normalized keys, so "data" is sensitive but
            // "metadata" is not.
            boolean sensitive = Arrays.stream(new String[]{
                        "token", "secret", "password", "passwd", "authorization",
                        "cookie", "session", "credential", "apikey", "accesskey"
                    })
                    .anyMatch(normalized::contains)
                || Set.of(
                    "text", "message", "content", "prompt", "body", "payload",
                    "request", "response", "headers", "args", "arguments", "result",
                    "data", "auth", "oauth", "authentication", "user", "author", "account",
                    "accountid", "userid", "username", "screenname", "email", "phone",
                    "deviceid", "androidid"
                ).contains(normalized);
            if (!sensitive) {
                continue;
            }
            // Whitespace after the colon is copied before the marker.
            int start = key.end();
            while (start < text.length() && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
            // The scanner ends after a top-level string, after the bracket that closes a top-level
            // object or array, or before a top-level comma, CR, LF or unmatched closer. For
            // example, "password": "a,b", "x": 1 stops just past the closing quote.
            boolean inString = false;
            boolean escaped = false;
            int depth = 0;
            int i = start;
            while (i < text.length()) {
                char ch = text.charAt(i);
                if (inString) {
                    if (escaped) {
                        escaped = false;
                    } else if (ch == '\\') {
                        escaped = true;
                    } else if (ch == '"' && depth == 0) {
                        inString = false;
                        i++;
                        break;
                    } else if (ch == '"') {
                        inString = false;
                    }
                    i++;
                    continue;
                }
                if (ch == '"') {
                    inString = true;
                    i++;
                } else if (ch == '{' || ch == '[') {
                    depth++;
                    i++;
                } else if (ch == '}' || ch == ']') {
                    // An unmatched closer belongs to the enclosing object, so it stays outside the
                    // replaced span.
                    if (depth == 0) {
                        break;
                    }
                    depth--;
                    i++;
                    if (depth == 0) {
                        break;
                    }
                } else if (depth == 0 && (ch == ',' || ch == '\r' || ch == '\n')) {
                    // A bare value such as 42 ends here, before the comma or line break, which is
                    // kept.
                    break;
                } else {
                    i++;
                }
            }
            // The whole value span, whatever its JSON type, becomes the string "[redacted]". Keys
            // nested inside it are then skipped through the copiedEnd check.
            redacted.append(text, copiedEnd, start).append("\"[redacted]\"");
            copiedEnd = i;
        }
        return redacted.append(text, copiedEnd, text.length()).toString();
    }

    /**
     * Returns the first 8 bytes of the SHA-256 of the UTF-8 message as 16 lowercase hex digits;
     * null or empty gives "empty".
     */
    public static String hashMessage(String message) {
        if (message == null || message.isEmpty()) {
            return "empty";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255 before formatting, so -1
                // prints as "ff".
                out.append(String.format(Locale.ROOT, "%02x", digest[i] & 0xFF));
            }
            return out.toString();
        } catch (Exception ignored) {
            return "unavailable";
        }
    }

    /** Same as describeThrowable. */
    public static String describe(Throwable throwable, boolean includeStack) {
        return describeThrowable(throwable, includeStack);
    }

    /** Builds a bounded, redacted description of a throwable chain that records only a hash of each message. */
    public static String describeThrowable(Throwable throwable, boolean includeStack) {
        try {
            return buildThrowableDescription(throwable, includeStack);
        } catch (Throwable unused) {
            return "[exception snapshot unavailable]";
        }
    }

    private static String buildThrowableDescription(Throwable throwable, boolean includeStack) {
        StringBuilder out = new StringBuilder();
        Throwable cursor = throwable;
        IdentityHashMap<Throwable, Boolean> seen = new IdentityHashMap<>();
        // The loop stops after four throwables, at a null cause, or when the identity map already
        // holds the throwable, so a cyclic cause chain ends.
        for (int depth = 0; cursor != null && depth < 4 && seen.put(cursor, true) == null; depth++) {
            if (depth > 0) {
                out.append("\ncaused by ");
            }
            // Only the message's hash and length are written, never its text.
            String message = cursor.getMessage();
            out.append(cursor.getClass().getName())
                .append("; message_ref=")
                .append(hashMessage(message))
                .append("; message_chars=")
                .append(message == null ? 0 : message.length())
                .append("; raw_message_recorded=false");
            StackTraceElement[] frames = includeStack ? cursor.getStackTrace() : new StackTraceElement[0];
            // At most the top 8 frames of each throwable are written.
            int frameCount = includeStack ? Math.min(8, frames.length) : 0;
            for (int i = 0; i < frameCount; i++) {
                StackTraceElement frame = frames[i];
                out.append("\n at ")
                    .append(frame.getClassName())
                    .append('.')
                    .append(frame.getMethodName())
                    .append('(')
                    .append(frame.getFileName())
                    .append(':')
                    .append(frame.getLineNumber())
                    .append(')');
            }
            cursor = cursor.getCause();
        }
        // The final redact pass also caps the description at MAX_LEN.
        return redact(out.toString());
    }
}
