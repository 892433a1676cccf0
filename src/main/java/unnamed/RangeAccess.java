package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by RegisterRangeInstruction.
 */
public interface RangeAccess {
    FormatKind getFormat();

    int getInlineIndex();

    int getRegisterCount();

    int getStartRegister();
}
