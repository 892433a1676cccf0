package unnamed;

import java.util.Iterator;

/**
 * An arithmetic progression of ints (Kotlin's IntProgression): first, last and step, where last is
 * the last value actually reached from first by step without passing the given end.
 */
public class Progression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public Progression(int start, int endInclusive, int step) {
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

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    private static int differenceModulo(int a, int b, int c) {
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }

    /** The values first, first + step, ... up to last. */
    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Progression)) {
            return false;
        }
        Progression that = (Progression) other;
        return (isEmpty() && that.isEmpty())
                || (first == that.first && last == that.last && step == that.step);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step;
    }
}
