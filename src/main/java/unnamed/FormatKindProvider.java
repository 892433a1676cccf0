package unnamed;

/**
 * An instruction of a method being built that loads the high 16 bits of a 32-bit literal into a
 * register (format 21ih).
 */
public interface FormatKindProvider {
    FormatKind getFormat();

    short getHighLiteral();

    int getLiteral();

    int getRegisterA();
}
