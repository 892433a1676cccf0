package unnamed;

/**
 * An instruction read in place that loads a literal shifted into the high half of a register
 * (format 21ih).
 */
public interface PositionedEntry {
    int getIndexValue();

    int getValueHigh();

    short readShort();
}
