package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by IndexedTextPosition.
 */
public interface CursorValues {
    int readShortAhead();

    int readUnsignedByteAhead();
}
