package unnamed;

/**
 * An instruction of a method being built: its opcode (getOwner) and its size in 16-bit code
 * units.
 */
public interface MarkerBase {
    /** The same contract for instructions that report their opcode as getOptions and size as getRadius. */
    interface Sized {
        InstructionSet getOptions();

        int getRadius();
    }

    InstructionSet getOwner();

    int getSize();
}
