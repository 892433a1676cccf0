package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by Format35msInstruction.
 */
public interface RegisterListInstruction {
    FormatKind getFormat();

    int getIndex();

    int getRegisterCount();

    int getRegisterD();

    int getRegisterE();

    int getRegisterF();

    int getRegisterG();

    int getRegisterH();
}
