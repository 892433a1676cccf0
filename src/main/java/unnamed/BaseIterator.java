package unnamed;

import java.util.Iterator;

/**
 * Base of the iterators over one trie node's buffer (kotlinx's TrieNodeBaseIterator): items is
 * the buffer, size how many of its slots hold data, index the next slot. Read-only.
 */
public abstract class BaseIterator implements Iterator {
    public Object[] items = new Object[0];
    public int size;
    public int index;

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
