package unnamed;

/**
 * Keeps the start of a response streamed to a file, for sniffing its type: the first bytes, and
 * up to 16 bytes from the first visible byte (past leading whitespace and control bytes).
 */
public final class HeaderBuffer {
    /** How many leading bytes are kept. */
    public static final int SIZE = 512;

    public final byte[] bytes = new byte[SIZE];
    public int headerBufOffset;
    public final byte[] entry = new byte[16];
    public int headerEntryOffset;

    /** Takes note of the next length bytes of the response. */
    public void append(byte[] buffer, int length) {
        for (int i = 0; i < length; i++) {
            byte b = buffer[i];
            if (headerBufOffset < SIZE) {
                bytes[headerBufOffset++] = b;
            }
            if (headerEntryOffset < entry.length && (headerEntryOffset > 0 || (b & 0xff) > 32)) {
                entry[headerEntryOffset++] = b;
            }
            if (headerBufOffset >= SIZE && headerEntryOffset >= entry.length) {
                return;
            }
        }
    }
}
