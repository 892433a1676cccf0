package unnamed;

/** The Base64 alphabets. */
public final class Base64Alphabet {
    /** The standard alphabet (RFC 4648 section 4). */
    public static final String standard = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    private Base64Alphabet() {
    }
}
