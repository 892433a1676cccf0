package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * The shared empty iterable and sequence.
 */
public final class EmptyIterable2 implements Iterable, LazySequence {
    public static final EmptyIterable2 INSTANCE = new EmptyIterable2();

    private EmptyIterable2() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
