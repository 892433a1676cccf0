package unnamed;

import java.util.Arrays;

/**
 * A growable array (Compose's MutableVector): content holds the items in [0, size); the array
 * given to the constructor is the initial storage. Used as a list and as a stack.
 */
public final class NodeStack {
    public Object[] content;
    public int size;

    public NodeStack(Object[] initial) {
        this.content = initial;
        this.size = 0;
    }

    private void ensureCapacity(int capacity) {
        if (content.length < capacity) {
            content = Arrays.copyOf(content, Math.max(capacity, content.length * 2));
        }
    }

    public final boolean add(Object item) {
        ensureCapacity(size + 1);
        content[size++] = item;
        return true;
    }

    /** Same as {@link #add(Object)}: puts item on top of the stack. */
    public final void push(Object item) {
        add(item);
    }

    public final void add(int index, Object item) {
        ensureCapacity(size + 1);
        System.arraycopy(content, index, content, index + 1, size - index);
        content[index] = item;
        size++;
    }

    public final Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return content[index];
    }

    public final Object set(int index, Object item) {
        Object old = get(index);
        content[index] = item;
        return old;
    }

    public final Object removeAt(int index) {
        Object old = get(index);
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return old;
    }

    public final boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    public final int indexOf(Object item) {
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(content[i], item)) {
                return i;
            }
        }
        return -1;
    }

    public final boolean contains(Object item) {
        return indexOf(item) >= 0;
    }

    public final void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    public final boolean isNotEmpty() {
        return size != 0;
    }

    public final void addAll(NodeStack other) {
        ensureCapacity(size + other.size);
        System.arraycopy(other.content, 0, content, size, other.size);
        size += other.size;
    }
}
