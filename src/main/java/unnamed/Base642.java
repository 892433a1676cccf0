package unnamed;

public abstract class Base642 {

    public static final byte[] STANDARD_MAP;

    static {
        // Touches ByteString so it is initialized before the tables are encoded.
        ByteString empty = ByteString.EMPTY;
        // Bytes of the standard alphabet, where the character at index i encodes the 6-bit value
        // i.
        STANDARD_MAP = LayoutConstants.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // A variant with '-' and '_' at indexes 62 and 63.
        LayoutConstants.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
