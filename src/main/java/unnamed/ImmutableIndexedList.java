/*
 * Snapshot of a child range: fixed start and end indices plus an item list, with all three exposed
 * through the ChildSnapshot getters.
 */
package unnamed;

import java.util.List;

public final class ImmutableIndexedList extends IndexedBase {
    public final int startIndex;

    public final int endIndex;
    public final List items;

    public ImmutableIndexedList(int startIndex, int endIndex, List list) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // The stored list is whatever NamedCount.DEFAULT.snapshot returns for the caller's list,
        // not the argument itself.
        this.items = NamedCount.DEFAULT.snapshot(list);
    }

    @Override // unnamed.ChildSnapshot
    public final int getEndIndex() {
        return this.endIndex;
    }

    @Override // unnamed.ChildSnapshot
    public final List getItems() {
        return this.items;
    }

    @Override // unnamed.ChildSnapshot
    public final int getStartIndex() {
        return this.startIndex;
    }
    public static final TypeTag POOL = new TypeTag(10); // 0xa
}
