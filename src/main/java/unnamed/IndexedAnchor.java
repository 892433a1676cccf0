/*
 * Immutable pair of a list source state and an integer index.
 */
package unnamed;

public final class IndexedAnchor {
    public final ListSourceState anchor;
    public final int index;

    public IndexedAnchor(ListSourceState listSourceState, int i) {
        this.anchor = listSourceState;
        this.index = i;
    }
}
