package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the ints of a progression from first to last by step; nextInt avoids boxing. */
public final class IntProgressionIterator implements Iterator<Integer> {
    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    public int nextInt() {
        int value = this.next;
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next += this.step;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
