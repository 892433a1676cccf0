package unnamed;

import java.io.Closeable;
import java.util.Locale;
import java.util.TimeZone;

/** Shared constants and helpers of the HTTP stack: empty bytes, GMT, the IP-literal pattern, quiet closing. */
public final class HostnameConstants {
    public static final byte[] EMPTY = new byte[0];
    /** The GMT zone that HTTP dates are written in. */
    public static final TimeZone d = TimeZone.getTimeZone("GMT");
    /** Matches IPv4 literals and (bracketless) IPv6 literals. */
    public static final RegexHolder IP_ADDRESS = new RegexHolder("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private HostnameConstants() {
    }

    /** Closes, ignoring any failure except a RuntimeException other than a wrapped one. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /** Closes, ignoring a checked failure. */
    public static void closeSafely(Closeable closeable) {
        closeQuietly(closeable);
    }

    /** String.format in Locale.US. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** Whether a header's value must not show in logs. */
    public static boolean isSensitiveHeader(String name) {
        return "Authorization".equalsIgnoreCase(name) || "Cookie".equalsIgnoreCase(name)
                || "Proxy-Authorization".equalsIgnoreCase(name) || "Set-Cookie".equalsIgnoreCase(name);
    }

    /** The same test as isSensitiveHeader: a header whose value is left out of messages. */
    public static boolean isNamedValue(String name) {
        return isSensitiveHeader(name);
    }
}
