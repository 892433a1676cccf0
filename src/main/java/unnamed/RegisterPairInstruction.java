package unnamed;

/**
 * An instruction with two registers (formats 12x, 22t and the like).
 */
public interface RegisterPairInstruction {
    FormatKind getFormat();

    int getRegisterA();

    int getRegisterB();
}
