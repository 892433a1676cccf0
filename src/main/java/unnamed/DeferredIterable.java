package unnamed;

import java.util.Iterator;

/** An Iterable view of a lazy sequence: each iteration walks the sequence anew. */
public final class DeferredIterable implements Iterable {
    public final LazySequence sequence;

    public DeferredIterable(LazySequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return this.sequence.iterator();
    }
}
