package unnamed;

/**
 * An instruction of a method being built that loads the high 16 bits of a 64-bit literal into a
 * register (format 21lh).
 */
public interface LiteralInstruction {
    FormatKind getFormat();

    short getHighLiteral16();

    long getLiteral();

    int getRegisterA();
}
