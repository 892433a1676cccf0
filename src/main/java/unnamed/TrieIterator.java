package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Walks the leaves of a persistent vector's trie (kotlinx's TrieIterator): {@link #path} holds the
 * node at each level down to the leaf that holds {@link #index}; each level indexes with 5 bits.
 */
public final class TrieIterator implements ListIterator, IteratorMarker {
    private static final int LOG_BUFFER = 5;
    private static final int BUFFER_MASK = 31;

    public int index;
    public int size;
    public int height;
    public Object[] path;
    /** True when the cursor stands just past the last element. */
    public boolean isTail;

    public TrieIterator(Object[] root, int index, int size, int height) {
        this.index = index;
        this.size = size;
        this.height = height;
        this.path = new Object[height];
        this.isTail = index == size;
        this.path[0] = root;
        fillPath(index - (isTail ? 1 : 0), 1);
    }

    private static int segment(int index, int shift) {
        return (index >> shift) & BUFFER_MASK;
    }

    /** Refills the path from {@code startLevel} down so it leads to the leaf holding {@code index}. */
    public void fillPath(int index, int startLevel) {
        int shift = (height - startLevel) * LOG_BUFFER;
        for (int level = startLevel; level < height; level++) {
            path[level] = ((Object[]) path[level - 1])[segment(index, shift)];
            shift -= LOG_BUFFER;
        }
    }

    private void fillPathIfNeeded(int segmentValue) {
        int level = 0;
        while (segment(index, level * LOG_BUFFER) == segmentValue) {
            level++;
        }
        if (level > 0) {
            fillPath(index, height - level);
        }
    }

    private Object current() {
        return ((Object[]) path[height - 1])[index & BUFFER_MASK];
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = current();
        index++;
        if (index == size) {
            isTail = true;
            return result;
        }
        fillPathIfNeeded(0);
        return result;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index--;
        if (isTail) {
            isTail = false;
            return current();
        }
        fillPathIfNeeded(BUFFER_MASK);
        return current();
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
