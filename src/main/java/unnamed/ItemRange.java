/*
 * Iterable over a SlotTable position. Each iterator is a new PatternMatchIterator built from the
 * stored table, index and key, with null as its third argument. Equality and hashing use those
 * same three values, with the table compared by reference and the key by equals.
 */
package unnamed;

import java.util.Iterator;

public final class ItemRange implements RangeSource, Iterable, IteratorMarker {
    public final SlotTable source;
    public final int index;
    public final KeyValue key;

    public ItemRange(SlotTable source2, int i, SourceInfo itemSpec, KeyValue rangeKey) {
        this.source = source2;
        this.index = i;
        this.key = rangeKey;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ItemRange) {
            ItemRange w = (ItemRange) other;
            if (w.index == this.index && w.source == this.source && w.key.equals(this.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = ((this.index * 31) + this.source.hashCode()) * 31;
        return result + this.key.hashCode();
    }

    @Override
    public Iterator iterator() {
        return new PatternMatchIterator(this.source, this.index, null, this.key);
    }
}
