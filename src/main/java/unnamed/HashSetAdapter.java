/*
 * Exposes a ValueList, an open-addressing hash set, through the java.util.Set interface. Reads go
 * through base and writes through mutable, and the constructor points both at the same instance,
 * so writes are visible to reads at once. Bulk add and remove compare the set's size before and
 * after to report whether anything changed. removeAll performs the table lookup inline for each
 * element. Equality, hashing and toString delegate to the wrapped set, and iteration is handed to
 * SetIterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HashSetAdapter implements ReadOnlyCollectionMarker, Set, IteratorMarker {
    public final ValueList base;
    public final ValueList mutable;

    public HashSetAdapter(ValueList openHashSet) {
        // getClass() throws NullPointerException for a null set before any field is assigned.
        openHashSet.getClass();
        this.base = openHashSet;
        this.mutable = openHashSet;
    }

    @Override
    public final boolean add(Object obj) {
        return this.mutable.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        final Iterable iterable = (Iterable)collection;
        final ValueList openHashSet = this.mutable;
        openHashSet.getClass();
        // The result comes from the size change, not from insert's return value. Adding only
        // elements already present leaves the size unchanged and returns false.
        final int n = openHashSet.size;
        final Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            openHashSet.insert(iterator.next());
        }
        return n != openHashSet.size;
    }

    @Override
    public final void clear() {
        this.mutable.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return base.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        elements.getClass();
        for (Object element : elements) {
            if (!base.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another HashSetAdapter can be equal; any other Set is unequal even when it holds
        // the same elements.
        if (obj == null || obj.getClass() != HashSetAdapter.class) {
            return false;
        }
        return ObjectUtils.isEqual(this.base, ((HashSetAdapter) obj).base);
    }

    @Override
    public final int hashCode() {
        return this.base.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.base.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return new SetIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.mutable.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        final Iterable iterable = (Iterable)collection;
        final ValueList openHashSet = this.mutable;
        openHashSet.getClass();
        final int n = openHashSet.size;
        final Iterator iterator = iterable.iterator();
        // Looks each element up by probing the open-addressing table in groups of 8 and removes the match
        elements: while (true) {
            boolean hasNext = iterator.hasNext();
            int probeStep = 0;
            if (!hasNext) {
                break;
            }
            Object element = iterator.next();
            // The element's hash (0 for null) is multiplied and its low half XORed into the high
            // half. The low 7 bits of the result become the tag kept per slot, and the remaining
            // bits, masked with capacity, pick the starting slot.
            int hash = (element != null ? element.hashCode() : 0) * -862048943;
            int spread = hash ^ hash << 16;
            int lowBits = spread & 0x7f;
            int mask = openHashSet.capacity;
            int probe = spread >>> 7 & mask;
            while (true) {
                long[] metadata = openHashSet.metadata;
                // Eight metadata bytes starting at slot probe can straddle two longs: the low part
                // comes from this word shifted right, the high part from the next word shifted
                // left. The sign mask zeroes the high part when shift is 0, because a Java long
                // shift by 64 would leave the next word unchanged.
                int word = probe >> 3;
                int shift = (probe & 7) << 3;
                long low = metadata[word] >>> shift;
                long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
                // Broadcasting the tag into all 8 bytes and XORing turns each matching byte into
                // zero. The zero-byte test then sets the top bit of each candidate byte. A
                // candidate can be a false positive, so each one is checked for equality below.
                long matches = lowBits * 72340172838076673L ^ group;
                long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (candidates != 0L) {
                        // The trailing-zero count divided by 8 gives the byte position, which is
                        // added to probe to get the slot. On an equality miss, the lowest
                        // candidate bit is cleared and the next candidate is tried.
                        index = (Long.numberOfTrailingZeros(candidates) >> 3) + probe & mask;
                        if (!ObjectUtils.isEqual(openHashSet.elements[index], element)) {
                            candidates &= candidates - 1L;
                            continue;
                        }
                    } else {
                        // When no candidate matches, a byte with its top bit set and bit 1 clear
                        // ends the search with index -1. Otherwise the probe advances by a growing
                        // step: from p it moves to p+8, then p+24, then p+48.
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            probeStep += 8;
                            probe = probe + probeStep & mask;
                            break;
                        }
                        index = -1;
                    }
                    if (index >= 0) {
                        openHashSet.removeElementAt(index);
                    }
                    continue elements;
                }
            }
        }
        // Returns true when at least one element was removed, judged by the size change.
        return n != openHashSet.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        return this.mutable.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.base.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        array.getClass();
        return CollectionArrays.toTypedArray(this, array);
    }

    @Override
    public final String toString() {
        return this.base.toString();
    }

    @Override
    public final Object[] toArray() {
        return CollectionArrays.toObjectArray(this);
    }
}
