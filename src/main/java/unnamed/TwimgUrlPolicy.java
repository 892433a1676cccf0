/*
 * Limits media URLs to https on the three hosts in allowedHosts, with no user info and no explicit
 * port. resolveRedirect resolves a redirect target against a base URL that passes that check, and
 * returns the result only if it passes the same check.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Set;

public abstract class TwimgUrlPolicy {
    public static final Set<String> allowedHosts = Set.of("pbs.twimg.com", "video.twimg.com", "ton.twimg.com");

    public static boolean isAllowedUrl(String url) {
        // A null URL or one over 8192 chars is refused without being parsed.
        if (url != null && url.length() <= 8192) {
            try {
                checks: {
                    URI uri = new URI(url);
                    String host = uri.getHost();
                    if (!"https".equalsIgnoreCase(uri.getScheme())) break checks;
                    if (uri.getRawUserInfo() != null) break checks;
                    // Any explicit port is refused, even 443.
                    if (uri.getPort() != -1) break checks;
                    if (host == null) break checks;
                    // The host must equal a listed host after lowercasing; subdomains of a listed
                    // host are refused.
                    boolean allowed = allowedHosts.contains(host.toLowerCase(Locale.ROOT));
                    if (allowed) {
                        return true;
                    }
                }
                return false;
            }
            catch (IllegalArgumentException | URISyntaxException exception) {
                return false;
            }
        }
        return false;
    }

    public static String resolveRedirect(String baseUrl, String redirect) {
        // A refused base URL and a null redirect go through Logger.fail, as does a redirect made
        // only of whitespace.
        if (!TwimgUrlPolicy.isAllowedUrl(baseUrl) || redirect == null) {
            Logger.fail("Invalid media redirect");
            return null;
        }
        int length = redirect.length();
        int index = 0;
        // A redirect made only of whitespace is rejected.
        while (index < length) {
            int codePoint = redirect.codePointAt(index);
            if (!Character.isWhitespace(codePoint)) {
                try {
                    // A relative redirect such as "c.jpg" against a base ending in "/a/b.jpg"
                    // resolves to the base's host with the path "/a/c.jpg". A result on another
                    // host throws IllegalArgumentException instead of returning null, and syntax
                    // errors are wrapped in the same exception type.
                    String resolved = new URI(baseUrl).resolve(new URI(redirect)).toString();
                    if (TwimgUrlPolicy.isAllowedUrl(resolved)) {
                        return resolved;
                    }
                    throw new IllegalArgumentException("Media redirect is outside public CDN policy");
                }
                catch (URISyntaxException uriSyntaxException) {
                    throw new IllegalArgumentException("Invalid media redirect", uriSyntaxException);
                }
            }
            index += Character.charCount(codePoint);
        }
        Logger.fail("Invalid media redirect");
        return null;
    }
}
