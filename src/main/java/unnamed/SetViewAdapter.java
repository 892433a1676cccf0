/*
 * Presents a Connection as a java.util.Set: queries go to source and mutations go to target. The
 * constructor sets both to the same Connection, so every change shows at once in later reads. Bulk
 * mutations report a change by comparing the Connection's size before and after. retainAll walks
 * the slot metadata directly and removes each element not found in the given collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SetViewAdapter implements MutableSetMarker, Set, MutableCollectionMarker {

    public final Connection source;
    public final Connection target;

    public SetViewAdapter(Connection that) {
        source = that;
        target = that;
    }

    @Override
    public final boolean add(Object element) {
        return target.add(element);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Throws NullPointerException for a null collection before anything is added.
        collection.getClass();
        Connection connection = this.target;
        int sizeBefore = connection.size;
        for (Object element : collection) {
            connection.plusAssign(element);
        }
        return sizeBefore != connection.size;
    }

    @Override
    public final void clear() {
        target.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return source.contains(object);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        for (Object object : collection) {
            if (!source.contains(object)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equal only to another SetViewAdapter of exactly this class that wraps an equal source;
        // other Set implementations holding the same elements compare unequal.
        if (object != null && SetViewAdapter.class == object.getClass()) {
            return source.equals(((SetViewAdapter) object).source);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which also relies on source alone.
        return source.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return source.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new SetIterator(this);
    }

    @Override
    public final boolean remove(Object element) {
        return target.remove(element);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        Connection connection = this.target;
        int sizeBefore = connection.size;
        for (Object element : (Iterable) collection) {
            connection.minusAssign(element);
        }
        return sizeBefore != connection.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        Connection connection = this.target;
        // elements and metadata are read once before the loop; each metadata long holds one byte
        // per slot for a group of 8 slots.
        Object[] elements = connection.elements;
        int sizeBefore = connection.size;
        long[] metadata = connection.metadata;
        // The final metadata word is never walked as its own group, so a 3-word array gives groups
        // 0 and 1.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skip groups in which no slot holds an element
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 slots for every group before the last and 7 for the last: at group
                    // == lastGroup the difference is 0, its complement is -1, and -1 >>> 31 is 1.
                    int slots = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        // A low byte under 128 (high bit clear) marks a slot holding an element;
                        // only those slots are tested against the collection.
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + slot;
                            if (!IterableUtils.contains((Iterable) collection, elements[index])) {
                                // word is a local copy taken before this slot loop, so removing
                                // here does not change the bytes still to be read for this group.
                                connection.removeElementAt(index);
                            }
                        }
                        word >>= 8;
                    }
                    // Only the last group gets fewer than 8 slots, so the walk ends there.
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return sizeBefore != connection.size;
    }

    @Override
    public final int size() {
        return source.size;
    }

    @Override
    public final Object[] toArray(Object[] psetviewadapter) {
        psetviewadapter.getClass();

        return CollectionArrays.toArray(this, psetviewadapter);
    }

    @Override
    public final String toString() {
        return source.toString();
    }

    @Override
    public final Object[] toArray() {
        return CollectionArrays.toArray(this);
    }
}
