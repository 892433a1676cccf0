package unnamed;

/**
 * A branch instruction of a method being built in format 10t: an 8-bit branch offset.
 */
public interface BranchFormatInstruction {
    FormatKind getFormat();
}
