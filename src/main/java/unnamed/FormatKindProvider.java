package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by HighLiteralInstruction.
 */
public interface FormatKindProvider {
    FormatKind getFormat();

    short getHighLiteral();

    int getLiteral();

    int getRegisterA();
}
