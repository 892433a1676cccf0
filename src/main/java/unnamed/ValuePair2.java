package unnamed;

/**
 * Immutable pairing of a pn1 source with a LedgerStore sink.
 */
public final class ValuePair2 {
    public final pn1 source;
    public final LedgerStore sink;

    public ValuePair2(pn1 one, LedgerStore other) {
        this.source = one;
        this.sink = other;
    }
}
