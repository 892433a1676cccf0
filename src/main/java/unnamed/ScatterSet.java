package unnamed;

/**
 * Common part of the two open-addressed object hash sets (ValueList, probed in groups of eight,
 * and Connection, probed slot by slot): the control words, the elements by slot, and what reads
 * them without probing. Callers and SetIterator walk metadata and elements directly.
 */
public abstract class ScatterSet {
    /** Control bytes, eight per word (see CapacityMath). */
    public long[] metadata;
    /** Elements, at the index of their control byte. */
    public Object[] elements;
    public int capacity;
    public int size;

    /** The slot holding element, or -1. */
    abstract int find(Object element);

    /** Empties the slot at index, which must hold an element. */
    public abstract void removeElementAt(int index);

    /** True when the element is in the set. */
    public boolean contains(Object element) {
        return find(element) >= 0;
    }

    /** Removes the element; true when it was there. */
    public boolean remove(Object element) {
        int index = find(element);
        if (index < 0) {
            return false;
        }
        removeElementAt(index);
        return true;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /** True when slot index holds an element. */
    final boolean isFull(int index) {
        return CapacityMath.control(metadata, index) < 0x80L;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < capacity; i++) {
            if (isFull(i)) {
                Object element = elements[i];
                hash += element == null ? 0 : element.hashCode();
            }
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        boolean first = true;
        for (int i = 0; i < capacity; i++) {
            if (isFull(i)) {
                if (!first) {
                    out.append(", ");
                }
                first = false;
                Object element = elements[i];
                out.append(element == this ? "(this)" : String.valueOf(element));
            }
        }
        return out.append(']').toString();
    }
}
