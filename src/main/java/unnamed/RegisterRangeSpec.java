package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by RangeInstruction.
 */
public interface RegisterRangeSpec {
    FormatKind getFormat();

    Result getReference();

    Result getReference2();

    int getReferenceType();

    int getReferenceType2();

    int getRegisterCount();

    int getStartRegister();
}
