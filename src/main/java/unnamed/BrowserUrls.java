package unnamed;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * Which links the browser_mode setting opens itself: web links to outside sites (the rules of
 * UrlMatcher). Links to X's own hosts (patterns) and sign-in links stay with the host app.
 */
public final class BrowserUrls {
    public static final Set patterns = Set.of(
            Pattern.compile("(?:[a-z0-9-]+\\.)*x\\.com"),
            Pattern.compile("(?:[a-z0-9-]+\\.)*twitter\\.com"),
            Pattern.compile("(?:[a-z0-9-]+\\.)*twimg\\.com"),
            Pattern.compile("t\\.co"));

    private BrowserUrls() {
    }

    /**
     * True when the link (url) leaves X, directly or through t.co, for an outside destination (the
     * expanded url, else url itself), and neither is a sign-in link: UrlMatcher.isUnsafeRedirect.
     */
    public static boolean shouldIntercept(String url, String expandedUrl) {
        return UrlMatcher.isUnsafeRedirect(expandedUrl != null && !expandedUrl.trim().isEmpty() ? expandedUrl.trim() : url, url);
    }
}
