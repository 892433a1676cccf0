package unnamed;

import java.util.Iterator;

/**
 * The elements of a sequence that pass a test (Kotlin's FilteringSequence): with sendWhen 1 those
 * for which predicate returns true, with 0 those for which it returns false. Lazy: the source is
 * walked as the result is.
 */
public final class SequenceFilter implements LazySequence {
    public final LazySequence source;
    public final ConfigSource predicate;
    public final boolean sendWhen;

    public SequenceFilter(LazySequence source, ConfigSource predicate, int sendWhen) {
        this.source = source;
        this.predicate = predicate;
        this.sendWhen = sendWhen != 0;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this.source.iterator(),
                item -> ((Boolean) predicate.invoke(item)).booleanValue() == sendWhen);
    }
}
