package unnamed;

import java.util.Collection;

/**
 * Open-addressed hash set (androidx's MutableScatterSet), probed in groups of eight. One metadata
 * byte per slot, eight to a long: 0..127 is the 7-bit hash tag of a live slot, 0x80 empty, 0xFE
 * deleted, 0xFF the sentinel at index capacity; the first group is mirrored after the sentinel.
 * Callers scan metadata and elements directly (HashSetAdapter probes them the same way).
 */
public final class ValueList extends ScatterSet {
    private int growthLeft;

    public ValueList() {
        initializeStorage(7);
    }

    private void initializeStorage(int newCapacity) {
        capacity = newCapacity;
        metadata = CapacityMath.newControls(newCapacity);
        elements = new Object[newCapacity];
        growthLeft = CapacityMath.maxLoad(newCapacity) - size;
    }

    /** Adds element; false when it was already present. */
    public boolean add(Object element) {
        if (find(element) >= 0) {
            return false;
        }
        int hash = CapacityMath.hash(element);
        int slot = CapacityMath.findFirstAvailableSlot(metadata, capacity, hash >>> 7);
        if (growthLeft == 0 && CapacityMath.control(metadata, slot) != CapacityMath.DELETED) {
            grow();
            slot = CapacityMath.findFirstAvailableSlot(metadata, capacity, hash >>> 7);
        }
        size++;
        if (CapacityMath.control(metadata, slot) == CapacityMath.EMPTY) {
            growthLeft--;
        }
        CapacityMath.setMirrored(metadata, capacity, slot, hash & 0x7F);
        elements[slot] = element;
        return true;
    }

    /** Same as add, ignoring whether it was present. */
    public void insert(Object element) {
        add(element);
    }

    private void grow() {
        long[] oldMetadata = metadata;
        Object[] oldElements = elements;
        int oldCapacity = capacity;
        initializeStorage(capacity * 2 + 1);
        for (int i = 0; i < oldCapacity; i++) {
            if (CapacityMath.control(oldMetadata, i) < 0x80L) {
                Object element = oldElements[i];
                int hash = CapacityMath.hash(element);
                int slot = CapacityMath.findFirstAvailableSlot(metadata, capacity, hash >>> 7);
                CapacityMath.setMirrored(metadata, capacity, slot, hash & 0x7F);
                elements[slot] = element;
            }
        }
    }

    @Override
    int find(Object element) {
        return CapacityMath.findGrouped(metadata, capacity, elements, element);
    }

    /** Empties a live slot. */
    @Override
    public void removeElementAt(int index) {
        size--;
        CapacityMath.setMirrored(metadata, capacity, index, CapacityMath.DELETED);
        elements[index] = null;
    }

    public void clear() {
        size = 0;
        CapacityMath.clearControls(metadata, capacity);
        java.util.Arrays.fill(elements, null);
        growthLeft = CapacityMath.maxLoad(capacity);
    }

    /** Keeps only the elements in keep; true when any was removed. */
    public boolean retainAll(Collection keep) {
        int before = size;
        for (int i = 0; i < capacity; i++) {
            if (isFull(i) && !keep.contains(elements[i])) {
                removeElementAt(i);
            }
        }
        return size != before;
    }
}
