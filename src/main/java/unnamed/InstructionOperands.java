package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by ByteReader.
 */
public interface InstructionOperands {
    int readByte();

    int readInt();

    int readShort();
}
