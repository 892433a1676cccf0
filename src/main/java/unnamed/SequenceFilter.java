package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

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
        Iterator iterator = this.source.iterator();
        return new Iterator() {
            private boolean ready;
            private Object nextItem;

            private void advance() {
                while (!this.ready && iterator.hasNext()) {
                    Object item = iterator.next();
                    if (((Boolean) predicate.invoke(item)).booleanValue() == sendWhen) {
                        this.nextItem = item;
                        this.ready = true;
                    }
                }
            }

            @Override
            public boolean hasNext() {
                advance();
                return this.ready;
            }

            @Override
            public Object next() {
                advance();
                if (!this.ready) {
                    throw new NoSuchElementException();
                }
                this.ready = false;
                Object item = this.nextItem;
                this.nextItem = null;
                return item;
            }
        };
    }
}
