/*
 * Walks a ListAccessor's keys or values, or an ArrayAccessor's elements, by index, choosing the
 * source through type and casting owner to match. next advances cursor and enables remove. remove
 * deletes the element just returned and pulls cursor and size back by one.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, IteratorMarker {
    public int cursor;
    public boolean canRemove;

    /**
     * Owner's size copied at construction; hasNext compares against this copy, so only removals
     * made through remove are counted.
     */
    public int size;

    // 0 and 1 read keys and values of a ListAccessor, any other value reads an ArrayAccessor
    public int type;

    /**
     * Must be a ListAccessor for types 0 and 1 and an ArrayAccessor otherwise, or the casts in
     * next and remove fail.
     */
    public Object owner;

    public IndexedIterator(ListAccessor list, int type) {
        this(list.size);
        this.type = type;
        this.owner = list;
    }

    @Override
    public final boolean hasNext() {
        int c = this.cursor;
        return c < this.size;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            int index = this.cursor;
            Object value = this.type != 0
                    ? (this.type != 1 ? ((ArrayAccessor) this.owner).elements[index]
                    : ((ListAccessor) this.owner).valueAt(index))
                    : ((ListAccessor) this.owner).keyAt(index);
            ++this.cursor;
            this.canRemove = true;
            return value;
        } else {
            Logger.noSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        // next sets canRemove and this clears it, so two removes without a next between them are
        // refused.
        if (this.canRemove) {
            // The last returned element sits at cursor - 1: after next returned index 2, cursor is
            // 3, becomes 2, and removeAt(2) runs.
            --this.cursor;
            int kind = this.type;
            Object o = this.owner;
            int i = this.cursor;
            switch (kind) {
                // Key and value views both remove the same index from the ListAccessor.
                case 0:
                    ((ListAccessor) o).removeAt(i);
                    break;
                case 1:
                    ((ListAccessor) o).removeAt(i);
                    break;
                default:
                    ((ArrayAccessor) o).removeAt(i);
                    break;
            }
            --this.size;
            this.canRemove = false;
        } else {
            Logger.illegalState("Call next() before removing an element.");
        }
    }

    public IndexedIterator(ArrayAccessor array) {
        this(array.size);
        // Type 2 selects the ArrayAccessor branch in next and remove.
        this.type = 2;
        this.owner = array;
    }

    /**
     * Sets only size; the other constructors fill type and owner after delegating here.
     */
    public IndexedIterator(int size) {
        this.size = size;
    }
}
