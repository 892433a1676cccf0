package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by WideLiteralInstr.
 */
public interface LiteralInstruction {
    FormatKind getFormat();

    short getHighLiteral16();

    long getLiteral();

    int getRegisterA();
}
