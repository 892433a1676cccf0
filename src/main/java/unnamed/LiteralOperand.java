package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by RegisterLiteralInstruction.
 */
public interface LiteralOperand {
    FormatKind getFormat();

    int getLiteral();

    int getRegisterA();
}
