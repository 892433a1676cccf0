package unnamed;

/**
 * An instruction read in place with an 8-bit register after the opcode and a signed 16-bit operand
 * after that (format 21s or 21t).
 */
public interface CursorValues {
    int readShortAhead();

    int readUnsignedByteAhead();
}
