package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;

/**
 * Mutable copy of a persistent vector (kotlinx's PersistentVectorBuilder). It keeps the vector's
 * layout in root, tail, size and rootShift (read by PersistentVectorIterator), counts changes in
 * modCount, and build() returns the persistent vector of its current contents, the original one
 * when nothing changed.
 */
public final class Builder extends AbstractList implements FrozenListBuilder {
    private final PersistentList vector;
    private final int builtModCount;
    private Object[] elements;
    public Object[] root;
    public Object[] tail;
    public int size;
    public int rootShift;

    public Builder(PersistentList vector, Object[] root, Object[] tail, int rootShift) {
        this.vector = vector;
        this.size = vector.size();
        this.root = root;
        this.tail = tail;
        this.rootShift = rootShift;
        this.elements = PersistentVectorTrie.flatten(root, tail, size, rootShift);
        this.builtModCount = modCount;
    }

    public final int getModCount() {
        return modCount;
    }

    public final int getSize() {
        return size;
    }

    @Override
    public final int size() {
        return size;
    }

    /** Recomputes root, tail and rootShift from the elements after a change. */
    private void changed() {
        modCount++;
        if (size <= 32) {
            root = null;
            tail = Arrays.copyOf(elements, size);
            rootShift = 0;
        } else {
            Object[][] layout = PersistentVectorTrie.layout(elements, size);
            root = layout[0];
            tail = layout[1];
            rootShift = (Integer) layout[2][0];
        }
    }

    private void ensureCapacity(int capacity) {
        if (elements.length < capacity) {
            elements = Arrays.copyOf(elements, Math.max(capacity, elements.length * 2));
        }
    }

    @Override
    public final Object get(int index) {
        RuntimeUtils.checkElementIndex(index, size);
        return elements[index];
    }

    @Override
    public final Object set(int index, Object element) {
        RuntimeUtils.checkElementIndex(index, size);
        Object old = elements[index];
        elements[index] = element;
        changed();
        return old;
    }

    @Override
    public final void add(int index, Object element) {
        RuntimeUtils.checkPositionIndex(index, size);
        ensureCapacity(size + 1);
        System.arraycopy(elements, index, elements, index + 1, size - index);
        elements[index] = element;
        size++;
        changed();
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size, collection);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        RuntimeUtils.checkPositionIndex(index, size);
        Object[] added = collection.toArray();
        if (added.length == 0) {
            return false;
        }
        ensureCapacity(size + added.length);
        System.arraycopy(elements, index, elements, index + added.length, size - index);
        System.arraycopy(added, 0, elements, index, added.length);
        size += added.length;
        changed();
        return true;
    }

    public final Object removeAt(int index) {
        RuntimeUtils.checkElementIndex(index, size);
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
        changed();
        return old;
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    /** Removes [fromIndex, toIndex) in one step; subList(from, to).clear() lands here. */
    @Override
    protected final void removeRange(int fromIndex, int toIndex) {
        if (fromIndex >= toIndex) {
            return;
        }
        System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex);
        int newSize = size - (toIndex - fromIndex);
        Arrays.fill(elements, newSize, size, null);
        size = newSize;
        changed();
    }

    @Override
    public final ListIterator listIterator(int index) {
        RuntimeUtils.checkPositionIndex(index, size);
        return new PersistentVectorIterator(this, index);
    }

    /** Same as build(), under the name the list parcel reader uses. */
    public final PersistentList c() {
        return build();
    }

    /** The persistent vector of the current contents. */
    @Override
    public final PersistentList build() {
        if (modCount == builtModCount) {
            return vector;
        }
        return PersistentVectorTrie.of(elements, size);
    }
}
