package unnamed;

/**
 * An instruction of a method being built: its opcode (getOwner) and its size in 16-bit code
 * units.
 */
public interface MarkerBase {
    InstructionSet getOwner();

    int getSize();
}
