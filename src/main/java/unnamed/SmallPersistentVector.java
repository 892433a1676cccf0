/*
 * An immutable list whose elements fit in one array of up to 32; each change copies the array into
 * a new list and leaves this one untouched. Growing past 32 through append or insertAt hands a
 * full array to PersistentVectorTrie with a fresh 32-slot tail. A bulk append that would pass 32
 * goes through a Builder. Removing the last element, or filtering everything out, yields the
 * shared EMPTY instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;

public final class SmallPersistentVector extends PersistentList {

    public static final SmallPersistentVector EMPTY = new SmallPersistentVector(new Object[0]);

    public final Object[] elements;

    public SmallPersistentVector(Object[] elements) {
        super();
        this.elements = elements;
    }

    @Override
    public final int size() {
        return this.elements.length;
    }

    /**
     * An index equal to size is allowed and is handled as an append.
     */
    @Override
    public final PersistentList insertAt(final int n, final Object o) {
        final Object[] elements = this.elements;
        RuntimeUtils.checkPositionIndex(n, elements.length);
        if (n == elements.length) {
            return this.append(o);
        }
        if (elements.length < 32) {
            final Object[] array = new Object[elements.length + 1];
            ArrayUtils.copyIntoWithDefaults(elements, array, 0, n, 6);
            // Elements from n onward move one place right, leaving slot n free for the new value.
            ArrayUtils.copyInto(elements, array, n + 1, n, elements.length);
            array[n] = o;
            return new SmallPersistentVector(array);
        } else {
            // A full 32-element array stays full: elements n through 30 shift right, the old last
            // element becomes the first tail entry, and the size becomes 33. For example,
            // inserting at 5 moves the old element 31 into the tail.
            final Object[] copy = Arrays.copyOf(elements, elements.length);
            ArrayUtils.copyInto(elements, copy, n + 1, n, elements.length - 1);
            copy[n] = o;
            final Object evicted = elements[31];
            Object[] tail = new Object[32];
            tail[0] = evicted;
            return new PersistentVectorTrie(copy, tail, elements.length + 1, 0);
        }
    }

    @Override
    public final PersistentList append(final Object t) {
        final Object[] elements = this.elements;
        if (elements.length < 32) {
            final Object[] copy = Arrays.copyOf(elements, elements.length + 1);
            copy[elements.length] = t;
            return new SmallPersistentVector(copy);
        }
        // The full 32-element array goes to the trie unchanged, and the new element starts its
        // tail.
        Object[] t2 = new Object[32];
        t2[0] = t;
        return new PersistentVectorTrie(elements, t2, elements.length + 1, 0);
    }

    @Override
    public final PersistentList appendAll(final Collection collection) {
        final Object[] elements = this.elements;
        // The fill loop assumes the collection yields exactly size() elements.
        if (elements.length + collection.size() <= 32) {
            final Object[] copy = Arrays.copyOf(elements, elements.length + collection.size());
            int size = elements.length;
            for (final Object next : collection) {
                copy[size] = next;
                ++size;
            }
            return new SmallPersistentVector(copy);
        }
        final Builder builder = this.builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public final Builder builder() {
        return new Builder(this, null, this.elements, 0);
    }

    /**
     * Removes every element for which the predicate returns true. No copy is made until the first
     * removal, and if nothing is removed this same list is returned.
     */
    @Override
    public final PersistentList filter(final Predicate2 predicate2) {
        final Object[] elements = this.elements;
        Object[] copy = elements;
        int n = elements.length;
        boolean copying = false;
        int n2 = elements.length;
        for (int i = 0; i < n2; i++) {
            final Object o = elements[i];
            if (((Boolean) predicate2.invoke(o)).booleanValue()) {
                if (!copying) {
                    copy = Arrays.copyOf(elements, elements.length);
                    copying = true;
                    n = i;
                }
            } else if (copying) {
                // i - (i - n) is n, the next free slot. For [a,b,c,d] with b removed, c goes to
                // slot 1 and d to slot 2, giving [a,c,d].
                copy[i - (i - n)] = o;
                ++n;
            }
        }
        if (n == elements.length) {
            return this;
        }
        if (n == 0) {
            return SmallPersistentVector.EMPTY;
        }
        return new SmallPersistentVector(ArrayUtils.copyOfRange(copy, 0, n));
    }

    /**
     * Elements after n move one place left into a copy that is one element shorter.
     */
    @Override
    public final PersistentList removeAt(final int n) {
        final Object[] elements = this.elements;
        RuntimeUtils.checkElementIndex(n, elements.length);
        if (elements.length == 1) {
            return SmallPersistentVector.EMPTY;
        }
        final Object[] copy = Arrays.copyOf(elements, elements.length - 1);
        ArrayUtils.copyInto(elements, copy, n, n + 1, elements.length);
        return new SmallPersistentVector(copy);
    }

    @Override
    public final Object get(final int n) {
        final Object[] elements = this.elements;
        RuntimeUtils.checkElementIndex(n, elements.length);
        return elements[n];
    }

    @Override
    public final PersistentList setAt(int n, final Object o) {
        final Object[] elements = this.elements;
        RuntimeUtils.checkElementIndex(n, elements.length);
        final Object[] copy = Arrays.copyOf(elements, elements.length);
        copy[n] = o;
        return new SmallPersistentVector(copy);
    }

    @Override
    public final int indexOf(final Object o) {
        return ArrayUtils.indexOf(this.elements, o);
    }

    /**
     * Scans from the end; null is matched by identity and any other value through its equals
     * method.
     */
    @Override
    public final int lastIndexOf(final Object o) {
        final Object[] elements = this.elements;
        if (o == null) {
            int n = elements.length - 1;
            if (n >= 0) {
                int n2;
                do {
                    n2 = n - 1;
                    if (elements[n] == null) {
                        return n;
                    }
                } while ((n = n2) >= 0);
            }
        } else {
            int n3 = elements.length - 1;
            if (n3 >= 0) {
                int n4;
                do {
                    n4 = n3 - 1;
                    if (o.equals(elements[n3])) {
                        return n3;
                    }
                } while ((n3 = n4) >= 0);
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(final int n) {
        final Object[] elements = this.elements;
        // Position size is allowed and places the iterator after the last element.
        RuntimeUtils.checkPositionIndex(n, elements.length);
        return new ArrayOrSingleIterator(elements, n, elements.length);
    }

}
