package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by Format20tInstruction.
 */
public interface BranchInstruction {
    FormatKind getFormat();
}
