package unnamed;

/**
 * An instruction of a method being built with a 4-bit register and a signed 4-bit literal (format
 * 11n).
 */
public interface LiteralOperand {
    FormatKind getFormat();

    int getLiteral();

    int getRegisterA();
}
