/*
 * Set view over a ListAccessor. Iteration starts an IndexedIterator at position 0, and size reads
 * the accessor's count on each call.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class KeySetView extends AbstractSet {
    public final ListAccessor map;

    public KeySetView(ListAccessor map) {
        super();
        this.map = map;
    }

    @Override // java.util.AbstractCollection
    public final Iterator iterator() {
        return new IndexedIterator(this.map, 0);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.map.count;
    }
}
