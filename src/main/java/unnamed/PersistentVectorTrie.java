package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;

/**
 * Immutable list of more than 32 elements (kotlinx's PersistentVector): all but the last 1 to 32
 * elements sit in a trie of 32-wide nodes under root (rootShift 0 means root is itself a leaf), the
 * rest in the 32-slot tail. Every change returns a new list; a result of 32 elements or fewer
 * becomes a SmallPersistentVector again.
 */
public final class PersistentVectorTrie extends PersistentList {
    public final Object[] root;
    public final Object[] tail;
    public final int size;
    public final int rootShift;

    public PersistentVectorTrie(Object[] root, Object[] tail, int size, int rootShift) {
        super();
        if (size <= 32) {
            throw new IllegalArgumentException("Trie-based persistent vector should have at least 33 elements, got " + size);
        }
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.rootShift = rootShift;
    }

    /** Number of elements stored in the trie (a multiple of 32); the rest are in the tail. */
    static int rootSize(int size) {
        return ((size - 1) >>> 5) << 5;
    }

    /** Element index of a trie laid out as root/tail/rootShift holding size elements. */
    static Object elementAt(Object[] root, Object[] tail, int size, int rootShift, int index) {
        int trieSize = root == null ? 0 : rootSize(size);
        if (index >= trieSize) {
            return tail[index - trieSize];
        }
        Object[] node = root;
        for (int shift = rootShift; shift > 0; shift -= 5) {
            node = (Object[]) node[(index >>> shift) & 31];
        }
        return node[index & 31];
    }

    /** The first size elements of a root/tail layout, in order, in a new array. */
    static Object[] flatten(Object[] root, Object[] tail, int size, int rootShift) {
        Object[] out = new Object[size];
        if (root == null) {
            System.arraycopy(tail, 0, out, 0, size);
            return out;
        }
        int trieSize = rootSize(size);
        for (int i = 0; i < trieSize; i += 32) {
            Object[] node = root;
            for (int shift = rootShift; shift > 0; shift -= 5) {
                node = (Object[]) node[(i >>> shift) & 31];
            }
            System.arraycopy(node, 0, out, i, 32);
        }
        System.arraycopy(tail, 0, out, trieSize, size - trieSize);
        return out;
    }

    /**
     * Lays out the first size elements of elements: at most 32 give a SmallPersistentVector,
     * more give a trie whose tail holds the last 1 to 32.
     */
    static PersistentList of(Object[] elements, int size) {
        if (size == 0) {
            return SmallPersistentVector.EMPTY;
        }
        if (size <= 32) {
            return new SmallPersistentVector(Arrays.copyOf(elements, size));
        }
        Object[][] layout = layout(elements, size);
        return new PersistentVectorTrie(layout[0], layout[1], size, (Integer) layout[2][0]);
    }

    /** {root, tail, {rootShift}} for more than 32 elements. */
    static Object[][] layout(Object[] elements, int size) {
        int trieSize = rootSize(size);
        Object[] tail = new Object[32];
        System.arraycopy(elements, trieSize, tail, 0, size - trieSize);
        int count = trieSize >>> 5;
        Object[] nodes = new Object[count];
        for (int i = 0; i < count; i++) {
            nodes[i] = Arrays.copyOfRange(elements, i << 5, (i << 5) + 32);
        }
        int shift = 0;
        while (count > 1) {
            int parents = (count + 31) >>> 5;
            Object[] next = new Object[parents];
            for (int p = 0; p < parents; p++) {
                Object[] parent = new Object[32];
                int from = p << 5;
                System.arraycopy(nodes, from, parent, 0, Math.min(32, count - from));
                next[p] = parent;
            }
            nodes = next;
            count = parents;
            shift += 5;
        }
        return new Object[][]{(Object[]) nodes[0], tail, {shift}};
    }

    private Object[] toFlatArray() {
        return flatten(root, tail, size, rootShift);
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Object get(int index) {
        RuntimeUtils.checkElementIndex(index, size);
        return elementAt(root, tail, size, rootShift, index);
    }

    @Override
    public final PersistentList append(Object element) {
        int tailSize = size - rootSize(size);
        if (tailSize < 32) {
            // Room left in the tail: only the tail is copied, the trie is shared.
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[tailSize] = element;
            return new PersistentVectorTrie(root, newTail, size + 1, rootShift);
        }
        Object[] all = Arrays.copyOf(toFlatArray(), size + 1);
        all[size] = element;
        return of(all, size + 1);
    }

    @Override
    public final PersistentList appendAll(Collection elements) {
        if (elements.isEmpty()) {
            return this;
        }
        Object[] all = Arrays.copyOf(toFlatArray(), size + elements.size());
        int i = size;
        for (Object element : elements) {
            all[i++] = element;
        }
        return of(all, i);
    }

    @Override
    public final PersistentList insertAt(int index, Object element) {
        RuntimeUtils.checkPositionIndex(index, size);
        if (index == size) {
            return append(element);
        }
        Object[] old = toFlatArray();
        Object[] all = new Object[size + 1];
        System.arraycopy(old, 0, all, 0, index);
        all[index] = element;
        System.arraycopy(old, index, all, index + 1, size - index);
        return of(all, size + 1);
    }

    @Override
    public final PersistentList setAt(int index, Object element) {
        RuntimeUtils.checkElementIndex(index, size);
        int trieSize = rootSize(size);
        if (index >= trieSize) {
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[index - trieSize] = element;
            return new PersistentVectorTrie(root, newTail, size, rootShift);
        }
        return new PersistentVectorTrie(setInNode(root, rootShift, index, element), tail, size, rootShift);
    }

    /** Copies the path from node down to index's leaf, with element stored at index. */
    private static Object[] setInNode(Object[] node, int shift, int index, Object element) {
        Object[] copy = Arrays.copyOf(node, 32);
        if (shift == 0) {
            copy[index & 31] = element;
        } else {
            int slot = (index >>> shift) & 31;
            copy[slot] = setInNode((Object[]) node[slot], shift - 5, index, element);
        }
        return copy;
    }

    @Override
    public final PersistentList removeAt(int index) {
        RuntimeUtils.checkElementIndex(index, size);
        Object[] old = toFlatArray();
        Object[] all = new Object[size - 1];
        System.arraycopy(old, 0, all, 0, index);
        System.arraycopy(old, index + 1, all, index, size - index - 1);
        return of(all, size - 1);
    }

    /** Drops the elements the predicate returns true for; this when none match. */
    @Override
    public final PersistentList filter(Predicate2 predicate) {
        Object[] old = toFlatArray();
        Object[] kept = new Object[size];
        int count = 0;
        for (Object element : old) {
            if (!((Boolean) predicate.invoke(element))) {
                kept[count++] = element;
            }
        }
        return count == size ? this : of(kept, count);
    }

    @Override
    public final Builder builder() {
        return new Builder(this, root, tail, rootShift);
    }

    @Override
    public final int indexOf(Object element) {
        for (int i = 0; i < size; i++) {
            if (ObjectUtils.areEqual(element, elementAt(root, tail, size, rootShift, i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        for (int i = size - 1; i >= 0; i--) {
            if (ObjectUtils.areEqual(element, elementAt(root, tail, size, rootShift, i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int index) {
        RuntimeUtils.checkPositionIndex(index, size);
        return new ArrayOrSingleIterator(toFlatArray(), index, size);
    }
}
