/*
 * A two-way list iterator over either part of an array or one value that acts as a one-element
 * list. The cursor and bounds live in the superclass. next and previous read only after hasNext or
 * hasPrevious agrees, and otherwise fall through to one shared NoSuchElement throw. Any mode other
 * than 0 takes the single-value branch.
 */
package unnamed;

// Mode 0 walks an array; mode 1 yields a single element.
public final class ArrayOrSingleIterator extends IndexedListIterator {
    public final int mode;
    public final Object source;

    public final Object next() {
        switch (this.mode) {
            case 0: {
                if (this.hasNext()) {
                    // Post-increment returns the element at the cursor, then moves past it.
                    return ((Object[]) this.source)[this.index++];
                }
                break;
            }
            default:
                if (this.hasNext()) {
                    ++this.index;
                    return this.source;
                }
            }
        Logger.throwNoSuchElement();
        return null;
    }

    public final Object previous() {
        switch (this.mode) {
            case 0: {
                if (this.hasPrevious()) {
                    // Pre-decrement returns the element just before the cursor, so calling next
                    // and then previous yields the same element twice.
                    return ((Object[]) this.source)[--this.index];
                }
                break;
            }
            default:
                if (this.hasPrevious()) {
                    --this.index;
                    return this.source;
                }
            }
        Logger.throwNoSuchElement();
        return null;
    }

    public ArrayOrSingleIterator(Object[] source, int index, int size) {
        super(index, size);
        this.mode = 0;
        this.source = source;
    }

    public ArrayOrSingleIterator(int index, Object source) {
        // Size 1 makes the superclass treat this as a one-element list.
        super(index, 1);
        this.source = source;
        this.mode = 1;
    }
}
