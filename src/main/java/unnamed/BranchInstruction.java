package unnamed;

/**
 * A branch instruction of a method being built in format 20t: a 16-bit branch offset.
 */
public interface BranchInstruction {
    FormatKind getFormat();
}
