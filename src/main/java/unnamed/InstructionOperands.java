package unnamed;

/**
 * An instruction read in place with three byte operands after the opcode: two unsigned registers
 * and a signed literal (format 22b).
 */
public interface InstructionOperands {
    int readByte();

    int readInt();

    int readShort();
}
