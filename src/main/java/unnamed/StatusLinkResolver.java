/*
 * Reads a post object loaded by another class loader through reflection and collects its id, url,
 * author names and text into StatusDetails. An instance of the wrong class, or an id that is not 1
 * to 25 digits without a leading zero, yields EMPTY. Any other read failure just leaves that field
 * empty. The link is rebuilt in canonical form only from a validated URL path or screen name.
 */
package unnamed;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StatusLinkResolver {
    /**
     * Group 1 is a handle of 1 to 64 word characters, and group 2 is the id. An optional /photo/N
     * or /video/N suffix and a trailing slash are allowed. For example,
     * "/someone/status/123/photo/1" matches with group 2 "123".
     */
    public static final Pattern STATUS_PATTERN = Pattern.compile(
            "/([A-Za-z0-9_]{1,64})/status/([1-9][0-9]{0,24})(?:/(?:photo|video)/[0-9]+)?/?"
    );
    public static final StatusDetails EMPTY = new StatusDetails("", "", "", "");

    public final Class<?> tweetClass;
    public final Method idMethod;
    public final Method urlMethod;
    public final Method authorMethod;
    public final Method textMethod;
    public final Method nameMethod;
    public final Method screenNameMethod;

    /**
     * All reflective handles are resolved once here and reused by every resolve call.
     */
    public StatusLinkResolver(ClassLoader classLoader) {
        tweetClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.s5");
        idMethod = UiHelpers.findMethod(classLoader, "com.x.models.c6", "getId", "()Lcom/x/models/f6;");
        urlMethod = UiHelpers.findMethod(classLoader, "com.x.models.s5", "getUrl", "()Ljava/lang/String;");
        authorMethod = UiHelpers.findMethod(classLoader, "com.x.models.s5", "h", "()Lcom/x/models/kh;");
        textMethod = UiHelpers.findMethod(classLoader, "com.x.models.s5", "getText", "()Ljava/lang/String;");
        nameMethod = UiHelpers.findMethod(classLoader, "com.x.models.uh", "getName", "()Ljava/lang/String;");
        screenNameMethod = UiHelpers.findMethod(classLoader, "com.x.models.uh", "E", "()Ljava/lang/String;");
    }

    /**
     * An id like "0123" fails the digit rule and returns "". The URL is parsed from its first
     * non-whitespace code point, and only one attempt is made. A https URL on one of the four
     * accepted hosts, with no user info and no port, must carry this same id. Otherwise, for
     * example with port 8443, the screen name is used.
     */
    public static String buildStatusUrl(String url, String safeId, String screenName) {
        if (!safeId.matches("[1-9][0-9]{0,24}")) {
            return "";
        }
        for (int i = 0, n = url.length(); i < n; ) {
            int c = url.codePointAt(i);
            if (!Character.isWhitespace(c)) {
                // The length limit applies to the whole string, leading whitespace included.
                if (url.length() <= 4096) {
                    try {
                        URI parsed = new URI(url.substring(i));
                        String host = parsed.getHost();
                        if ("https".equalsIgnoreCase(parsed.getScheme()) && parsed.getRawUserInfo() == null && parsed.getPort() == -1
                                && host != null && (host.equalsIgnoreCase("x.com") || host.equalsIgnoreCase("www.x.com")
                                || host.equalsIgnoreCase("twitter.com") || host.equalsIgnoreCase("www.twitter.com"))) {
                            Matcher matcher = STATUS_PATTERN.matcher(parsed.getRawPath() == null ? "" : parsed.getRawPath());
                            // The link takes its handle from the URL path, not from screenName,
                            // and always uses the same fixed host.
                            if (matcher.matches() && safeId.equals(matcher.group(2)) && !matcher.group(1).equalsIgnoreCase("unavailable")) {
                                return "https://x.com/" + matcher.group(1) + "/status/" + safeId;
                            }
                        }
                    } catch (URISyntaxException | IllegalArgumentException ignored) {
                    }
                }
                break;
            }
            i += Character.charCount(c);
        }
        // The fallback trims the name and rejects "unavailable" in any letter case.
        String cleanName = screenName.trim();
        if (cleanName.matches("[A-Za-z0-9_]{1,64}") && !cleanName.toLowerCase(Locale.ROOT).equals("unavailable")) {
            return "https://x.com/" + cleanName + "/status/" + safeId;
        }
        return "";
    }

    public final StatusDetails resolve(Object tweet) {
        if (!tweetClass.isInstance(tweet)) {
            return EMPTY;
        }

        String statusId;
        try {
            // A null id becomes the text "null", which fails the digit check and yields EMPTY.
            statusId = String.valueOf(idMethod.invoke(tweet));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return EMPTY;
        }
        if (!statusId.matches("[1-9][0-9]{0,24}")) {
            return EMPTY;
        }

        String text = "";
        try {
            Object value = textMethod.invoke(tweet);
            if (value instanceof String) {
                text = (String) value;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }

        String authorName = "";
        String screenName = "";
        // Both names are read in one try block. If the author lookup or nameMethod throws,
        // screenName is never read and stays empty. If only screenNameMethod throws, the
        // authorName already read is kept.
        try {
            Object author = authorMethod.invoke(tweet);
            Object nameValue = nameMethod.invoke(author);
            if (nameValue instanceof String) {
                authorName = (String) nameValue;
            }

            Object screenNameValue = screenNameMethod.invoke(author);
            if (screenNameValue instanceof String) {
                screenName = (String) screenNameValue;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }

        String statusUrl = "";
        try {
            Object url = urlMethod.invoke(tweet);
            if (url instanceof String) {
                statusUrl = (String) url;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }

        // The URL is built before the author name fallback and uses only the screen name.
        String safeStatusUrl = buildStatusUrl(statusUrl, statusId, screenName);
        // A blank display name falls back to the screen name.
        String safeAuthorName = screenName;
        // A name that is empty or made only of whitespace code points counts as blank.
        for (int i = 0, n = authorName.length(); i < n; ) {
            int c = authorName.codePointAt(i);
            if (!Character.isWhitespace(c)) {
                safeAuthorName = authorName;
                break;
            }
            i += Character.charCount(c);
        }
        return new StatusDetails(statusId, safeStatusUrl, safeAuthorName, text);
    }
}
