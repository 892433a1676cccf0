package unnamed;

/**
 * An instruction with one register and a literal (format 21s).
 */
public interface SingleRegisterLiteral {
    int getLiteral();

    int getRegister();
}
