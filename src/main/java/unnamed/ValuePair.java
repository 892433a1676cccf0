package unnamed;

/**
 * Mutable pair of index slots. Both stay null until they are assigned.
 */
public final class ValuePair {
    public IndexSlot first;
    public IndexSlot second;
}
