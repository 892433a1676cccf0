package unnamed;

import java.util.Iterator;

/** Iterates over a snapshot of a node set, so the set may change while it is walked. */
public final class NodeSetIterator implements Iterator<Object> {
    private final Object[] items;
    private int index;

    public NodeSetIterator(NodeSet set) {
        this.items = set.toArray();
    }

    @Override
    public boolean hasNext() {
        return index < items.length;
    }

    @Override
    public Object next() {
        if (index >= items.length) {
            throw new java.util.NoSuchElementException();
        }
        return items[index++];
    }
}
