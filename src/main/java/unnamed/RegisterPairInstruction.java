package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by BranchInstruction22t.
 */
public interface RegisterPairInstruction {
    FormatKind getFormat();

    int getRegisterA();

    int getRegisterB();
}
