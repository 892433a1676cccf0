package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which links UrlMatcher treats as leaving X, and which it leaves alone. */
public class RedirectRulesTest {
    @Test
    public void leavingXOrThroughTcoIsUnsafe() {
        assertTrue(UrlMatcher.isUnsafeRedirect("https://news.example/a", "https://t.co/x"));
        assertTrue(UrlMatcher.isUnsafeRedirect("https://news.example/a", "https://notx.com/"));
        assertFalse(UrlMatcher.isUnsafeRedirect("https://news.example/a", "https://mobile.x.com/home"));
        assertFalse(UrlMatcher.isUnsafeRedirect("https://x.com/home", "https://other.example/"));
    }

    @Test
    public void signInFlowsAreNeverTreatedAsRedirects() {
        assertFalse(UrlMatcher.isUnsafeRedirect("https://a.example/api/login", "https://b.example/"));
        assertFalse(UrlMatcher.isUnsafeRedirect("https://a.example/cb?Code=1;x=2", "https://b.example/"));
        assertTrue(UrlMatcher.isUnsafeRedirect("https://a.example/loginpage", "https://b.example/"));
    }

    @Test
    public void onlyHttpUrlsWithHostAndNoUserInfoParse() {
        assertNull(UrlMatcher.parseUri("ftp://host/x"));
        assertNull(UrlMatcher.parseUri("https://user@host/x"));
        assertNull(UrlMatcher.parseUri("   "));
        assertFalse(UrlMatcher.isUnsafeRedirect("not a url", "https://b.example/"));
    }
}
