package unnamed;

import android.net.Uri;

import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Which links the browser_mode setting opens itself: web links to outside sites. Links to X's own
 * hosts (matched by patterns) stay with the host app.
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
     * The expanded url wins over the display url; true when it is an http(s) link whose host is
     * not one of X's.
     */
    public static boolean shouldIntercept(String url, String expandedUrl) {
        String candidate = expandedUrl != null && !expandedUrl.trim().isEmpty() ? expandedUrl.trim()
                : url == null ? "" : url.trim();
        if (candidate.isEmpty()) return false;
        Uri uri = Uri.parse(candidate);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) return false;
        String lower = host.toLowerCase(Locale.ROOT);
        for (Object pattern : patterns) {
            if (((Pattern) pattern).matcher(lower).matches()) return false;
        }
        return true;
    }
}
