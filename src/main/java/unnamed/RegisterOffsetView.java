package unnamed;

/**
 * An instruction read in place with an 8-bit register and a signed 16-bit branch offset (format
 * 21t).
 */
public interface RegisterOffsetView {
    int nextOffset();

    int previousOffset();
}
