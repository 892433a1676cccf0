package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by Format10tInstruction.
 */
public interface BranchFormatInstruction {
    FormatKind getFormat();
}
