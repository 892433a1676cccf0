package unnamed;

/**
 * A Base64 variant (Kotlin's kotlin.io.encoding.Base64): DEFAULT is the standard alphabet with
 * strict decoding; urlSafe selects the URL-safe alphabet, and a lenient codec skips symbols
 * outside the alphabet when decoding.
 */
public final class Base64Codec {
    public static final Base64Codec DEFAULT = new Base64Codec(false, false);

    public final boolean urlSafe;
    public final boolean lenient;

    public Base64Codec(boolean urlSafe, boolean lenient) {
        this.urlSafe = urlSafe;
        this.lenient = lenient;
    }
}
