/*
 * A collection view whose contents depend on kind. Kinds 0 and 1 join two parts of a
 * PartitionedStore into one sorted sequence, and any other kind walks an OrderedMapHolder's map
 * through CollectionIterator. iterator and size switch on kind the same way so that their results
 * agree.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ConcatCollection
        extends AbstractCollection {

    public final int kind;
    public final Object source;

    public ConcatCollection(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        ArrayList items;
        int kind;
        kind = this.kind;
        Object obj = this.source;
        switch(kind) {
            case 0:
                PartitionedStore b = (PartitionedStore) obj;
                // Each call builds a fresh sorted copy, so store changes made afterwards don't
                // show in an iterator already returned; items found in both parts are kept twice.
                items = new ArrayList<Object>(b.first);
                items.addAll(b.second);
                items.sort(Comparator2.INSTANCE);
                return items.iterator();
            case 1:
                PartitionedStore b1 = (PartitionedStore) obj;
                items = new ArrayList<Object>(b1.third);
                items.addAll(b1.fourth);
                items.sort(Comparator2.INSTANCE);
                return items.iterator();
            default:
                return new CollectionIterator(this);
        }
    }

    @Override
    public final int size() {
        int kind;
        kind = this.kind;
        Object obj = this.source;
        switch(kind) {
            case 0:
                PartitionedStore b = (PartitionedStore) obj;
                // Counts without copying: with 2 items in first and 3 in second this returns 5,
                // the number the iterator yields.
                return b.first.items.length + b.second.items.length;
            case 1:
                PartitionedStore b1 = (PartitionedStore) obj;
                return b1.third.items.length + b1.fourth.items.length;
            default:
                return ((LinkedHashMap) ((OrderedMapHolder) obj).map).size();
        }
    }
}
