package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A progression of ints from first to last (inclusive) by step, as Kotlin's IntRange and
 * IntProgression; a range prints as "first..last".
 */
public class Span implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public Span(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    /** The last value the progression reaches without passing end. */
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    public boolean isEmpty() {
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private boolean hasNext = !isEmpty();
            private int next = first;

            @Override
            public boolean hasNext() {
                return this.hasNext;
            }

            @Override
            public Integer next() {
                if (!this.hasNext) {
                    throw new NoSuchElementException();
                }
                int value = this.next;
                if (value == last) {
                    this.hasNext = false;
                } else {
                    this.next += step;
                }
                return value;
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Span)) {
            return false;
        }
        Span that = (Span) other;
        return (isEmpty() && that.isEmpty())
                || (this.first == that.first && this.last == that.last && this.step == that.step);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * this.first + this.last) + this.step;
    }

    @Override
    public String toString() {
        if (this.step == 1) {
            return this.first + ".." + this.last;
        }
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step
                : this.first + " downTo " + this.last + " step " + -this.step;
    }
}
