/*
 * Singleton iterable with no elements; both iterator methods return the shared empty iterator from
 * Collections.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class EmptyIterable extends IterableSource {

    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override // unnamed.IterableSource
    public final Iterator newIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
