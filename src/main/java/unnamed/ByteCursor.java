package unnamed;

/**
 * An instruction read in place whose second byte holds a register (low nibble) and a signed value,
 * with a 16-bit operand after it.
 */
public interface ByteCursor {
    int readLowNibble();

    int readSignedByte();

    int readUInt32();
}
