package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by ByteOffsetEntry.
 */
public interface PositionedEntry {
    int getIndexValue();

    int getValueHigh();

    short readShort();
}
