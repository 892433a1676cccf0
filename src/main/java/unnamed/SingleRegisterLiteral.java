package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by IntLiteralInstruction.
 */
public interface SingleRegisterLiteral {
    FormatKind createLayout();

    int getLiteral();

    int getRegister();
}
