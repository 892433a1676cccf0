package unnamed;

/**
 * An instruction with three 8-bit registers (format 23x).
 */
public interface RegisterAccess {
    int getRegisterA();

    int getRegisterB();

    int getRegisterC();
}
