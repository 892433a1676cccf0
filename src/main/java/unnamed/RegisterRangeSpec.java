package unnamed;

/**
 * A call instruction with a register range and two pool references (format 4rcc).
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
