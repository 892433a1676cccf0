/*
 * Represents one group of a slot table by index, tied to the table version in force when it was
 * created, and iterates the slots that follow it.
 */
package unnamed;

import java.util.Iterator;

public final class TableRange implements Bounded, Iterable, IteratorMarker {
    public final SlotTable table;
    public final int index;
    public final int version;

    public TableRange(SlotTable table, int index, int version) {
        this.table = table;
        this.index = index;
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        // Ranges are equal only for the same table instance, index and version.
        return (other instanceof TableRange && ((TableRange) other).index == this.index && ((TableRange) other).version == this.version && ((TableRange) other).table == this.table);
    }

    @Override
    public final int hashCode() {
        // Version is left out of the hash, which is still consistent with equals because equal
        // ranges share an index.
        int hash = this.table.hashCode();
        return 31 * hash + this.index;
    }

    @Override
    public final Iterator iterator() {
        SlotTable table = this.table;
        // A range created before the table changed fails on iteration.
        if (table.version != this.version) {
            SlotTableUtils.throwConcurrentModification();
        }

        int index = this.index;
        table.checkSlot(index);
        // Each group occupies five ints; the iterator runs from index + 1 to index plus the value
        // at offset 3, e.g. group 2 reads slots[13].
        return new SlotIterator(table, index + 1, index + table.slots[index * 5 + 3]);
    }
}
