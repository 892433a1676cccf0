/*
 * Adapts a List to ListIterator with two cursor conventions chosen by mode. In mode 0, cursor
 * holds the index of the element last returned, so it sits one before the next index; in mode 1,
 * it holds the next index itself. Each operation reads or writes the backing list directly at a
 * position derived from cursor, so list changes made elsewhere shift what later calls see.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class CursorListIterator implements ListIterator, IteratorMarker {
    /**
     * Public and mutable; with start 3, a type-0 iterator stores 2 and a type-1 iterator stores 3,
     * yet nextIndex returns 3 in both.
     */
    public int cursor;
    public final List list;
    public final int mode;

    public CursorListIterator(int cursor, int type, List list) {

        this.mode = type;
        switch (type) {
            case 1:
                this.list = list;
                this.cursor = cursor;
                return;
            default:
                this.list = list;
                this.cursor = cursor - 1;
                return;
        }
    }

    @Override
    public final void add(Object obj) {
        switch (this.mode) {
            case 0:
                List list = this.list;
                // Mode 0 inserts after the last returned element and moves cursor onto the new
                // element, so a following next() skips it; e.g. cursor 1 inserts at 2 and cursor
                // becomes 2.
                int i = this.cursor + 1;
                this.cursor = i;
                list.add(i, obj);
                return;
            default:
                int i2 = this.cursor;
                this.list.add(i2, obj);
                this.cursor = i2 + 1;
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Mode 0 needs cursor + 1 to be a valid index; an empty list gives size - 1 = -1,
                // so with cursor -1 this is false.
                return this.cursor < this.list.size() - 1;
            default:
                return this.cursor < this.list.size();
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (this.mode) {
            case 0:
                return this.cursor >= 0;
            default:
                return this.cursor > 0;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                List list = this.list;
                int i = this.cursor + 1;
                this.cursor = i;
                return list.get(i);
            default:
                List list2 = this.list;
                int i2 = this.cursor;
                this.cursor = i2 + 1;
                return list2.get(i2);
        }
    }

    @Override
    public final int nextIndex() {
        switch (this.mode) {
            case 0:
                return this.cursor + 1;
            default:
                return this.cursor;
        }
    }

    @Override
    public final Object previous() {
        switch (this.mode) {
            case 0:
                List list = this.list;
                int i = this.cursor;
                this.cursor = i - 1;
                return list.get(i);
            default:
                List list2 = this.list;
                int i2 = this.cursor - 1;
                this.cursor = i2;
                return list2.get(i2);
        }
    }

    @Override
    public final int previousIndex() {
        switch (this.mode) {
            case 0:
                return this.cursor;
            default:
                return this.cursor - 1;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                // Removes the last returned element and steps back, so the following next() lands
                // on the element that slid into its place.
                this.list.remove(this.cursor);
                this.cursor--;
                return;
            default:
                List list = this.list;
                int i = this.cursor - 1;
                this.cursor = i;
                list.remove(i);
                return;
        }
    }

    @Override
    public final void set(Object obj) {
        switch (this.mode) {
            case 0:
                this.list.set(this.cursor, obj);
                return;
            default:
                this.list.set(this.cursor - 1, obj);
                return;
        }
    }

}
