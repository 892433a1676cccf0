/*
 * Read-only iterator over three kinds of source chosen by mode. index is the read position for
 * lists and arrays, and the count of elements still to skip for the wrapped iterator. remove
 * throws UnsupportedOperationException in every mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator, IteratorMarker {
    // 0: indexed list, 1: array, 2: iterator that first skips a leading count
    public final int mode;
    public final Object source;
    /**
     * Modes 0 and 1: next position to read. Mode 2: leading elements still to skip, counted down
     * to 0.
     */
    public int index;

    public ReadOnlyIterator(IndexedList source) {
        this.mode = 0;
        this.source = source;
    }

    public ReadOnlyIterator(Object[] array) {
        this.mode = 1;
        array.getClass();
        this.source = array;
    }

    public ReadOnlyIterator(SkippingSequence skippingSequence) {
        this.mode = 2;
        this.source = skippingSequence.source.iterator();
        // The skip is deferred: nothing is consumed until the first hasNext or next.
        this.index = skippingSequence.count;
    }

    @Override
    public final boolean hasNext() {
        boolean z = false;
        Object obj = this.source;
        switch (this.mode) {
            case 0:
                if (this.index < ((IndexedList) obj).getSize()) {
                    return true;
                }
                break;
            case 1:
                if (this.index < ((Object[]) obj).length) {
                    return true;
                }
                break;
            default:
                Iterator it = (Iterator) obj;
                while (true) {
                    // Skipping stops early if the source runs out. Example with count 2 over a, b,
                    // c: the first hasNext consumes a and b, leaves index 0 and returns true, and
                    // next then returns c.
                    if (this.index > 0 && it.hasNext()) {
                        it.next();
                        this.index--;
                    } else {
                        z = it.hasNext();
                        break;
                    }
                }
                break;
        }
        return z;
    }

    @Override
    public final Object next() {
        Object obj;
        Object obj2 = this.source;
        switch (this.mode) {
            case 0:
                // Returns null after Logger.noSuchElement if that call returns instead of
                // throwing.
                if (hasNext()) {
                    obj = ((IndexedList) obj2).get(this.index++);
                } else {
                    Logger.noSuchElement();
                    obj = null;
                }
                return obj;
            case 1:
                try {
                    // Bounds are left to the array access; past the end the increment is undone so
                    // index stays at length, and the error is rethrown as NoSuchElementException.
                    obj = ((Object[]) obj2)[this.index++];
                    return obj;
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                Iterator it = (Iterator) obj2;
                // Repeats any pending skip so next works without a prior hasNext; if the source is
                // exhausted, it.next() reports the end the way that source does.
                while (this.index > 0 && it.hasNext()) {
                    it.next();
                    this.index--;
                }
                return it.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
