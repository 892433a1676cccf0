package unnamed;

/**
 * An instruction read in place with a 32-bit operand after its first code unit (format 31i, 31t or
 * 31c).
 */
public interface IntSource {
    int readValue();
}
