package unnamed;

/**
 * A call instruction with up to five registers and an index (format 35c, 35mi or 35ms).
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
