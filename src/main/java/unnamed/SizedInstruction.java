package unnamed;

/**
 * An instruction of a method being built with an 8-bit register and a 32-bit value (format 31i).
 */
public interface SizedInstruction {
    int getCount();

    FormatKind getFormat();

    int getKind();
}
