package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by Instruction23x.
 */
public interface RegisterAccess {
    FormatKind createLayout();

    int getRegisterA();

    int getRegisterB();

    int getRegisterC();
}
