/*
 * Presents a window of an IndexedList without copying. Reads are shifted by the offset into the
 * parent, and nested views point at the same parent rather than at this view.
 */
package unnamed;

import java.util.List;

public final class SubListView
        extends IndexedList {
    public final IndexedList list;
    public final int offset;
    public final int size;

    public SubListView(IndexedList parent, int offset, int end) {
        super(0);
        this.list = parent;
        this.offset = offset;
        // The range is checked against the parent's size before the size is derived; for example,
        // offset 2 and end 5 give size 3.
        ConfigUtils.checkRangeIndex(offset, end, parent.getSize());
        this.size = end - offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        ConfigUtils.checkElementIndex(index, this.size);
        return this.list.get(this.offset + index);
    }

    @Override
    public final List subList(int startIndex, int endIndex) {
        ConfigUtils.checkRangeIndex(startIndex, endIndex, this.size);
        // Both bounds are added to this view's own offset, so a view at offset 2 asked for
        // subList(1, 3) reads parent indices 3 and 4 directly.
        return new SubListView(this.list, this.offset + startIndex, this.offset + endIndex);
    }
}
