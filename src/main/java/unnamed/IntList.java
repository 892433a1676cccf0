/*
 * Growable list of primitive ints whose first size slots of elements hold the values. add grows
 * the array through ensureCapacity. get, set and removeAt check the index against size and report
 * bad indices through Logger. equals, hashCode and toString read only the first size slots.
 */
package unnamed;

import java.util.Arrays;
import java.util.NoSuchElementException;

public final class IntList {
    /**
     * Its length is the capacity and may exceed size; slots at size and beyond are unused.
     */
    public int[] elements;
    public int size;

    public IntList(int initialCapacity) {
        // A zero capacity shares EmptyIntArrays.EMPTY; the first add replaces it, since
        // Arrays.copyOf returns a new array.
        this.elements = initialCapacity == 0 ? EmptyIntArrays.EMPTY : new int[initialCapacity];
    }

    public final void add(int value) {
        this.ensureCapacity(this.size + 1);
        this.elements[this.size++] = value;
    }

    /**
     * Grows by at least half: length 16 asked for 17 becomes max(17, 24) = 24; from length 0, 0 *
     * 3 / 2 is 0, so the new length is just the requested capacity.
     */
    public final void ensureCapacity(int capacity) {
        int[] elements = this.elements;
        if (elements.length < capacity) {
            this.elements = Arrays.copyOf(this.elements, Math.max(capacity, elements.length * 3 / 2));
        }
    }

    public final int get(int index) {
        if (index >= 0 && index < this.size) {
            return this.elements[index];
        }
        Logger.indexOutOfBounds("Index must be between 0 and size");
        return 0;
    }

    public final int last() {
        if (this.size == 0) {
            throw new NoSuchElementException("IntList is empty.");
        }
        return this.elements[this.size - 1];
    }

    public final void removeAt(int index) {
        if (index >= 0 && index < this.size) {
            int[] elements = this.elements;
            int old = elements[index];
            // Removing the last element only needs size decremented; any other index first has the
            // elements after it copied over it.
            if (index != this.size - 1) {
                ArrayUtils.copyRange(elements, elements, index, index + 1, this.size);
            }
            this.size--;
            return;
        }
        Logger.indexOutOfBounds("Index must be between 0 and size");
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntList) {
            IntList list = (IntList) other;
            if (list.size == this.size) {
                int[] thisArr = this.elements;
                int[] otherArr = list.elements;
                IntRange range = Ranges.until(0, this.size);
                int first = range.first;
                int last = range.last;
                // An empty range (first > last, as for size 0) means two empty lists, which are
                // equal.
                if (first <= last) {
                    // Compares index by index; the first mismatch returns false, and a match at
                    // last returns true.
                    while (thisArr[first] == otherArr[first]) {
                        if (first == last) return true;
                        first++;
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final void set(int index, int value) {
        if (index >= 0 && index < this.size) {
            int[] elements = this.elements;
            int old = elements[index];
            elements[index] = value;
            return;
        }
        Logger.indexOutOfBounds("Index must be between 0 and size");
    }

    @Override
    public final int hashCode() {
        int[] arr = this.elements;
        int size = this.size;
        int hash = 0;
        for (int i = 0; i < size; i++) {
            // Every element is multiplied by 31 and summed, so order does not change the hash: [1,
            // 2] and [2, 1] both give 93. Sums wrap on overflow.
            hash += Integer.hashCode(arr[i]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        int[] arr = this.elements;
        int size = this.size;
        int index = 0;
        while (true) {
            if (index >= size) {
                sb.append((CharSequence) "]");
                break;
            }
            int element = arr[index];
            int position = index;
            if (position == -1) {
                sb.append((CharSequence) "...");
                break;
            }
            if (index != 0) {
                sb.append((CharSequence) ", ");
            }
            sb.append(element);
            index++;
        }
        return sb.toString();
    }

    public IntList() {
        // Default capacity of 16.
        this(16);
    }
}
