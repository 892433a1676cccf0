/*
 * Holds a MutableState as source and a LedgerStore as sink, both fixed at construction.
 */
package unnamed;

public final class ValuePair2 {
    public final MutableState source;
    public final LedgerStore sink;

    public ValuePair2(MutableState one, LedgerStore other) {
        this.source = one;
        this.sink = other;
    }
}
