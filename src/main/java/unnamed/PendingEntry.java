/*
 * Pairs a fixed RecomposeScopeSlot with an offset and payload that can both be reassigned after
 * construction.
 */
package unnamed;

public final class PendingEntry {
    public final RecomposeScopeSlot node;
    public int offset;
    public Object payload;

    public PendingEntry(RecomposeScopeSlot node, int offset, Object payload) {
        this.node = node;
        this.offset = offset;
        this.payload = payload;
    }
}
