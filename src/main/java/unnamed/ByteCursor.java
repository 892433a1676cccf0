package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by ByteCursorNode.
 */
public interface ByteCursor {
    int readLowNibble();

    int readSignedByte();

    int readUInt32();
}
