package unnamed;

import java.util.Iterator;

/**
 * The elements of source after the first count (Kotlin's DropSequence).
 */
public final class SkippingSequence implements LazySequence {
    public final LazySequence source;
    public final int count;

    public SkippingSequence(LazySequence source, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
        this.source = source;
        this.count = count;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this);
    }
}
