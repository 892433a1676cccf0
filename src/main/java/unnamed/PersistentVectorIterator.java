/*
 * A list iterator over a mutable persistent vector builder whose elements sit in a trie of 32-slot
 * leaves plus a separate tail array. Reads walk a TrieIterator over the full leaves and then index
 * into the tail; when the builder has no root, only the tail is walked. Every operation first
 * compares the builder's modification count with the remembered one and throws
 * ConcurrentModificationException on a mismatch. add, remove and set write through the builder and
 * then refresh the expected count and the trie iterator; add and remove also refresh the size.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class PersistentVectorIterator extends IndexedListIterator {
    public TrieIterator trieIterator;
    public final Builder vector;
    public int expectedModCount;
    /**
     * The index of the element last returned by next or previous, or -1 when none may be changed.
     * remove and set require it.
     */
    public int lastReturned;

    public final void checkForComodification() {
        final int modCount = this.vector.getModCount();
        if (this.expectedModCount != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void add(final Object o) {
        this.checkForComodification();
        int index = this.index;
        this.vector.add(index, o);
        // The cursor moves past the inserted element, so the next call to next returns what
        // followed it.
        ++(this.index);
        // copy modifications to the list iterator
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        // After an add, remove or set is not allowed until next or previous is called again.
        this.lastReturned = -1;
        this.resetTrieIterator();
    }

    public final void resetTrieIterator() {
        int rootShift = this.vector.rootShift;
        Object[] root = this.vector.root;
        if (root == null) {
            this.trieIterator = null;
            return;
        }

        // This is the number of elements held in the trie: size-1 rounded down to a multiple of
        // 32. Size 70 gives 69 & ~31 = 64, leaving 6 elements in the tail.
        int broadTail = this.vector.size - 1 & ~0x1f;
        int index = this.index;
        // A cursor inside the tail is clamped to the trie size, which leaves the trie iterator at
        // its end.
        if (index > broadTail) index = broadTail;
        // rootShift grows by 5 per level, so shift 0 means height 1 and shift 5 means height 2.
        int height = rootShift / 5 + 1;
        TrieIterator iterator = this.trieIterator;
        if (iterator == null) {
            this.trieIterator = new TrieIterator(root, index, broadTail, height);
            return;
        }

        iterator.index = index;
        iterator.size = broadTail;
        iterator.height = height;
        // The path array is reused and only grows when the trie gets taller.
        if (iterator.path.length < height) {
            iterator.path = new Object[height];
        }

        iterator.path[0] = root;
        // At the end of the trie, the path is filled from the last trie element (index - 1), and
        // isTail marks that position.
        int atEnd = index == broadTail ? 1 : 0;
        iterator.isTail = atEnd != 0;
        iterator.fillPath(index - atEnd, 1);
    }

    @Override
    public final Object next() {
        this.checkForComodification();
        if (hasNext()) {
            final int index = this.index;
            lastReturned = index;
            final TrieIterator tree = trieIterator;
            // With no trie, the tail holds every element and is indexed directly by the cursor.
            if (tree == null) {
                final Object[] tail = vector.tail;
                this.index = index + 1;
                return tail[index];
            }

            // While the trie has elements they come from it; after that the tail is indexed
            // relative to the trie size. With trie size 64 and cursor 66, the read is tail[2].
            if (tree.hasNext()) {
                ++this.index;
                return tree.next();
            }

            final Object[] tail = vector.tail;
            return tail[this.index++ - tree.size];
        }

        Logger.throwNoSuchElement();
        return null;
    }

    public PersistentVectorIterator(final Builder vector, final int index) {
        super(index, vector.size);
        this.vector = vector;
        this.expectedModCount = this.vector.getModCount();
        this.lastReturned = -1;
        this.resetTrieIterator();
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (hasPrevious()) {
            final int index = this.index;
            lastReturned = index - 1;
            final TrieIterator iterator = trieIterator;
            if (iterator == null) {
                final Object[] tail = this.vector.tail;
                this.index = index - 1;
                return tail[this.index];
            }

            final int tailSize = iterator.size;
            // When the cursor is above the trie size, the element before it is in the tail: trie
            // size 64 and cursor 65 read tail[0]. Otherwise the trie iterator steps back.
            if (index > tailSize) {
                final Object[] tail = this.vector.tail;
                this.index = index - 1;
                return tail[this.index - tailSize];
            }

            this.index = index - 1;
            return iterator.previous();
        }

        Logger.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        }

        final Builder mutablevector = this.vector;
        // Removal uses the index recorded by the last next or previous, not the current cursor.
        mutablevector.removeAt(lastReturned);
        final int lastReturned = this.lastReturned;
        // set coexisting list iterator cursor if necessary
        if (lastReturned < this.index) {
            this.index = lastReturned;
        }

        // copy modifications to the list iterator
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        // Clearing lastReturned stops a second remove from deleting another element.
        this.lastReturned = -1;
        this.resetTrieIterator();
    }

    @Override
    public final void set(final Object obj) {
        checkForComodification();
        if (lastReturned == -1) {
            throw new IllegalStateException();
        }

        vector.set(lastReturned, obj);
        // set leaves size and lastReturned alone, so set may be called again. Only the expected
        // count and the trie iterator are synced with the builder after the write.
        expectedModCount = vector.getModCount();
        resetTrieIterator();
    }
}
