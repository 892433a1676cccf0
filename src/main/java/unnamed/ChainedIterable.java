package unnamed;

import java.util.Iterator;

/**
 * Each iterator is created fresh from startIndex, up to the container count at that moment.
 */
public final class ChainedIterable implements Iterable {
    public ChainedIterable(ResourceEntry arrayStore, BucketSpec open, int size, NegatedFlagSpec consumer) {
        this.source = arrayStore;
        this.startIndex = size;
        this.sourceIterator = consumer;

        // The range bounds come from the spec's default and maximum.
        this.first = open.getDefault();
        this.last = open.getMax();
    }

    @Override
    public final Iterator iterator() {
        return new PaginatedRowSource(this, source.container.count, this.startIndex);
    }

    public final ResourceEntry source;
    public final int startIndex;
    public final Iterator sourceIterator;
    public final RangeBound first;
    public final RangeBound last;
}
