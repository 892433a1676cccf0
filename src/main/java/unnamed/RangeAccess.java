package unnamed;

/**
 * An inline call with a register range of a method being built (format 3rmi).
 */
public interface RangeAccess {
    FormatKind getFormat();

    int getInlineIndex();

    int getRegisterCount();

    int getStartRegister();
}
