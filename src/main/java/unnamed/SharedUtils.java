package unnamed;

import java.net.IDN;
import java.net.InetAddress;
import java.util.Locale;

/**
 * Small shared helpers: the top arrangement of columns, an ARGB int as a packed colour, and the
 * canonical form of a host name or IP literal used to compare certificate names.
 */
public final class SharedUtils {
    /** Places children from the top (Arrangement.Top). */
    public static final LayoutConstants TOP = LayoutConstants.topArrangement;

    private SharedUtils() {
    }

    /** An 0xAARRGGBB int as a packed sRGB colour (ARGB in the high 32 bits). */
    public static long colorOf(int argb) {
        return ((long) argb) << 32;
    }

    /**
     * host in canonical form: an IP literal as its normalized address text (IPv6 lowercase with the
     * longest zero run shortened to "::"), any other name as lowercase ASCII; null when invalid.
     */
    public static String toCanonicalHost(String host) {
        String literal = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
        if (literal.indexOf(':') >= 0 || literal.matches("[0-9]{1,3}(\\.[0-9]{1,3}){3}")) {
            if (!literal.matches("[0-9A-Fa-f:.]+")) {
                return null;
            }
            if (literal.indexOf(':') < 0) {
                for (String octet : literal.split("\\.")) {
                    if (Integer.parseInt(octet) > 255) {
                        return null;
                    }
                }
            }
            byte[] address;
            try {
                // A numeric literal is parsed without any name lookup.
                address = InetAddress.getByName(literal).getAddress();
            } catch (Exception e) {
                return null;
            }
            if (address.length == 16) {
                return ipv6ToAscii(address);
            }
            return (address[0] & 0xff) + "." + (address[1] & 0xff) + "." + (address[2] & 0xff) + "." + (address[3] & 0xff);
        }
        try {
            String ascii = IDN.toASCII(host).toLowerCase(Locale.US);
            return ascii.isEmpty() ? null : ascii;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String ipv6ToAscii(byte[] address) {
        int longestStart = -1;
        int longestLength = 0;
        for (int i = 0; i < 16; i += 2) {
            int start = i;
            while (i < 16 && address[i] == 0 && address[i + 1] == 0) {
                i += 2;
            }
            int length = i - start;
            if (length > longestLength && length >= 4) {
                longestStart = start;
                longestLength = length;
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 16; ) {
            if (i == longestStart) {
                out.append(':');
                i += longestLength;
                if (i == 16) {
                    out.append(':');
                }
            } else {
                if (i > 0) {
                    out.append(':');
                }
                int group = (address[i] & 0xff) << 8 | (address[i + 1] & 0xff);
                out.append(Integer.toHexString(group));
                i += 2;
            }
        }
        return out.toString();
    }

    /** The download category of a media MIME type: 视频, 图片 or 音频, else the MIME type itself. */
    public static String categoryOf(String mimeType) {
        String mime = mimeType == null ? "" : mimeType;
        return mime.startsWith("video/") ? "视频" : mime.startsWith("image/") ? "图片" : mime.startsWith("audio/") ? "音频" : mime;
    }
}
