package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the sibling groups of a slot table from index up to end, yielding each as a TableRange.
 * The table must not change while iterating.
 */
public final class SlotIterator implements Iterator {
    public final SlotTable table;
    public final int end;
    public final int version;
    public int index;

    public SlotIterator(SlotTable table, int start, int end) {
        this.table = table;
        this.index = start;
        this.end = end;
        this.version = table.version;
        if (table.writer) {
            SlotTableUtils.throwConcurrentModification();
        }
    }

    @Override
    public boolean hasNext() {
        return index < end;
    }

    @Override
    public Object next() {
        if (table.version != version) {
            SlotTableUtils.throwConcurrentModification();
        }
        if (index >= end) {
            throw new NoSuchElementException();
        }
        int group = index;
        index = group + table.slots[group * 5 + 3];
        return new TableRange(table, group, version);
    }
}
