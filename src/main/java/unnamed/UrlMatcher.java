/*
 * Decides whether a redirect from a source URL to a target URL should be flagged. isUnsafeRedirect
 * parses both with parseUri and skips pairs where the source is on a host accepted by
 * isTwitterHost or either URL looks like a sign-in flow according to isAuthUri. Otherwise it flags
 * targets outside those hosts, plus one host that is flagged even though isTwitterHost accepts it.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Set;

public abstract class UrlMatcher {
    public static final Set AUTH_PARAMS = Set.of("oauth_token", "oauth_verifier", "access_token", "id_token", "authorization", "code", "state", "redirect_uri", "assertion", "samlrequest", "samlresponse");
    public static final Set AUTH_PATH_SEGMENTS = Set.of("oauth", "oauth2", "authorize", "authorization", "login", "signin", "sign-in", "sso", "saml");

    public static boolean hasAuthParam(String string2) {
        if (string2 == null) {
            return false;
        }
        // Splits on both & and ; and keeps only the name before the first =, so
        // "Access_Token=abc&x=1" yields "Access_Token", which decodes and lowercases to a match.
        for (String string3 : string2.split("[&;]")) {
            String rawName = string3.split("=", 2)[0];
            String decodedName;
            try {
                // Decoding also turns + into a space; a malformed escape such as %zz throws
                // IllegalArgumentException.
                decodedName = URLDecoder.decode(rawName, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException exception) {
                // A parameter name that cannot be decoded is treated as sensitive
                return true;
            }
            String lowerName = decodedName.toLowerCase(Locale.ROOT);
            if (AUTH_PARAMS.contains(lowerName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAuthUri(URI uri) {
        // A null path is treated as empty. Segments must match exactly after lowercasing, so
        // "/Login/next" matches but "/login.html" does not.
        for (String string2 : (uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT)).split("/")) {
            if (AUTH_PATH_SEGMENTS.contains(string2)) {
                return true;
            }
        }
        // A null raw query or fragment makes hasAuthParam return false.
        return UrlMatcher.hasAuthParam(uri.getRawQuery()) || UrlMatcher.hasAuthParam(uri.getRawFragment());
    }

    public static boolean isUnsafeRedirect(String source, String target) {
        URI sourceUri = UrlMatcher.parseUri(source);
        URI targetUri = UrlMatcher.parseUri(target);
        // Both URIs must parse, and a source on the accepted hosts or a sign-in URL on either side
        // means no flag.
        if (sourceUri != null && targetUri != null && !UrlMatcher.isTwitterHost(sourceUri.getHost())
                && !UrlMatcher.isAuthUri(sourceUri) && !UrlMatcher.isAuthUri(targetUri)) {
            // getHost is non-null here because parseUri only returns URIs that have a host.
            String targetHost = targetUri.getHost().toLowerCase(Locale.ROOT);
            if (targetHost.equals("t.co")) {
                return true;
            }
            return !UrlMatcher.isTwitterHost(targetHost);
        }
        return false;
    }

    public static boolean isTwitterHost(String string2) {
        String host = string2.toLowerCase(Locale.ROOT);
        // The suffix checks require a leading dot, so subdomains match, but a name that merely
        // ends with the same letters without the dot does not.
        return host.equals("x.com") || host.endsWith(".x.com") || host.equals("twitter.com") || host.endsWith(".twitter.com") || host.equals("t.co") || host.endsWith(".t.co");
    }

    public static URI parseUri(String string2) {
        if (string2 != null) {
            int n = string2.length();
            int n3;
            // Only strings with at least one non-whitespace character are parsed
            for (int n2 = 0; n2 < n; n2 += Character.charCount(n3)) {
                n3 = string2.codePointAt(n2);
                if (!Character.isWhitespace(n3)) {
                    try {
                        URI uri = new URI(string2);
                        // Only http or https URIs with a host and no user-info part are returned;
                        // any other URI, or a parse failure, gives null.
                        if (("https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme()))
                                && uri.getHost() != null && uri.getRawUserInfo() == null) {
                            return uri;
                        }
                    } catch (URISyntaxException | IllegalArgumentException exception) {
                    }
                    // Reached at the first non-whitespace character whenever the URI was rejected,
                    // so the loop never looks further.
                    return null;
                }
            }
        }
        return null;
    }
}
